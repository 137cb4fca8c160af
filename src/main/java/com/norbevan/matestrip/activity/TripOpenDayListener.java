/*
 * Opens TripDayActivity for this trip and passes the detail activity's tripId as the "tripId"
 * extra.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class TripOpenDayListener implements View.OnClickListener {

	private final TripDetailActivity activity;

	TripOpenDayListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, TripDayActivity.class)
				.putExtra("tripId", activity.tripId));
	}
}
