/*
 * Opens ContactManagementActivity for the selection screen's current trip. Only tripId is passed,
 * while the other navigation listeners also pass process.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class RightButtonListener implements View.OnClickListener {

    final LeaderTravelerSelectActivity activity;

    RightButtonListener(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ContactManagementActivity.class)
                .putExtra("tripId", activity.tripId));
    }
}
