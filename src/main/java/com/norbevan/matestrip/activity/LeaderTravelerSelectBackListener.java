/*
 * Back button handler for LeaderTravelerSelectActivity that decides where the user lands.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class LeaderTravelerSelectBackListener implements View.OnClickListener {

    final LeaderTravelerSelectActivity activity;

    LeaderTravelerSelectBackListener(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the screen was entered with from set to 1, back opens LeaderBillManagementActivity
        // with the trip, group, AA flag, title and process. In every case the selection screen
        // then finishes.
        if (1 == activity.from) {
            activity.startActivity(new Intent(activity, LeaderBillManagementActivity.class)
                    .putExtra("tripId", activity.tripId)
                    .putExtra("groupId", activity.groupId)
                    .putExtra("isshowAA", activity.isShowAA)
                    .putExtra("title", activity.title)
                    .putExtra("process", activity.process));
        }
        activity.finish();
    }
}
