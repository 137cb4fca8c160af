package com.norbevan.matestrip.activity;

import android.view.View;

/**
 * Submit button on LeaderTravelerSelectActivity; all the work happens in submitSelected().
 */
class SubmitClickListener3 implements View.OnClickListener {

    final LeaderTravelerSelectActivity activity;

    SubmitClickListener3(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSelected();
    }
}
