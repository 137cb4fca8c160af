/*
 * Back-button handler for GroupUserActivity that finishes the activity on any click of the
 * attached view.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class GroupUserBackClickListener implements View.OnClickListener {

    final GroupUserActivity activity;

    GroupUserBackClickListener(GroupUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
