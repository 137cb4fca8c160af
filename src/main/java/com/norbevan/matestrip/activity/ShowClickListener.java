/*
 * Opens LeaderBillManagementActivity with the same extras as the back and submit paths, except
 * that isshowAA is always true rather than the activity's isShowAA value. This button is visible
 * only while no contact is checked.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class ShowClickListener implements View.OnClickListener {
    final LeaderTravelerSelectActivity activity;

    ShowClickListener(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LeaderBillManagementActivity.class)
                .putExtra("tripId", activity.tripId)
                .putExtra("groupId", activity.groupId)
                .putExtra("isshowAA", true)
                .putExtra("title", activity.title)
                .putExtra("process", activity.process));
    }
}
