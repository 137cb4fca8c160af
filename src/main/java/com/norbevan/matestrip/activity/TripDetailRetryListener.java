package com.norbevan.matestrip.activity;

import android.view.View;

class TripDetailRetryListener implements View.OnClickListener {

	private final TripDetailActivity activity;

	TripDetailRetryListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Retry restarts the chain by loading the trip again.
		activity.loadTrip();
	}
}
