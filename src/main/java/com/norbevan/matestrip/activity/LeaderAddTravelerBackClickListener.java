/*
 * Back-button handler for LeaderAddTravelerActivity that finishes the activity on any click of the
 * attached view.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class LeaderAddTravelerBackClickListener implements View.OnClickListener {

    final LeaderAddTravelerActivity activity;

    LeaderAddTravelerBackClickListener(LeaderAddTravelerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
