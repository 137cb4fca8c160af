/*
 * Opens LeaderAddTravelerActivity for the current trip and process with from set to 3.
 * AddContactCallback reopens the selection screen only when from is 1, so after a successful add
 * the add screen just closes back here.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class LeaderTravelerAddClickListener implements View.OnClickListener {

    final LeaderTravelerSelectActivity activity;

    LeaderTravelerAddClickListener(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LeaderAddTravelerActivity.class)
                .putExtra("tripId", activity.tripId)
                .putExtra("from", 3)
                .putExtra("process", activity.process));

    }
}
