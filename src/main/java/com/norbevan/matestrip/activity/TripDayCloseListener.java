/*
 * Closes TripDayActivity by finishing it when clicked.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TripDayCloseListener implements View.OnClickListener {

	private final TripDayActivity activity;

	TripDayCloseListener(TripDayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
