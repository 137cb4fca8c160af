/*
 * Expands or collapses the trip's basic-info section: the title layout's selected state records
 * whether it is open, and the extra layout is shown or hidden to match.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TripBaseInfoToggleListener implements View.OnClickListener {

	private final TripDetailActivity activity;

	TripBaseInfoToggleListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.baseTitleLayout.isSelected()) {
			activity.baseTitleLayout.setSelected(false);
			activity.baseMoreLayout.setVisibility(View.GONE);
		} else {
			activity.baseTitleLayout.setSelected(true);
			activity.baseMoreLayout.setVisibility(View.VISIBLE);
		}
	}
}
