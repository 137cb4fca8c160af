/*
 * Back-button handler for FeedbackActivity that finishes the activity on any click of the attached
 * view.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
