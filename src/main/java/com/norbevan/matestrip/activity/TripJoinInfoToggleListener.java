/*
 * Expands or collapses the trip's join-info section: the title layout's selected state records
 * whether it is open, and the extra layout is shown or hidden to match.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TripJoinInfoToggleListener implements View.OnClickListener {

	private final TripDetailActivity activity;

	TripJoinInfoToggleListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.joinInfoTitleLayout.isSelected()) {
			activity.joinInfoTitleLayout.setSelected(false);
			activity.joinInfoMoreLayout.setVisibility(View.GONE);
		} else {
			activity.joinInfoTitleLayout.setSelected(true);
			activity.joinInfoMoreLayout.setVisibility(View.VISIBLE);
		}
	}
}
