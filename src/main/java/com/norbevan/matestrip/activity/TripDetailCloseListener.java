/*
 * Closes TripDetailActivity by finishing it when clicked.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TripDetailCloseListener implements View.OnClickListener {

	private final TripDetailActivity activity;

	TripDetailCloseListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
