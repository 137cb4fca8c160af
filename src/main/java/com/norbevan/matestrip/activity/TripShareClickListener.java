package com.norbevan.matestrip.activity;

import android.view.View;

/**
 * Share button on the trip detail: fetches the share text, then TripShareListener opens the
 * dialog.
 */
class TripShareClickListener implements View.OnClickListener {

	private final TripDetailActivity activity;

	TripShareClickListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadShareData();
	}
}
