/*
 * Routes a submit click to LeaderTravelerSelectActivity.submitSelected. The button is visible only
 * while LeaderContactSelectListener counts at least one checked contact.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class LeaderTravelerSubmitClickListener implements View.OnClickListener {

    final LeaderTravelerSelectActivity activity;

    LeaderTravelerSubmitClickListener(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSelected();
    }
}
