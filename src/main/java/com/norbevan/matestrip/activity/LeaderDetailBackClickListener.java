/*
 * Back button handler for LeaderDetailActivity that finishes the activity, returning to whichever
 * screen started it.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class LeaderDetailBackClickListener implements View.OnClickListener {

    final LeaderDetailActivity activity;

    LeaderDetailBackClickListener(LeaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
