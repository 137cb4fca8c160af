/*
 * Hides the error view and asks the activity to request the profile again.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class UserSettingRetryClickListener implements View.OnClickListener {
    final UserSettingActivity activity;

    UserSettingRetryClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        //重试
        activity.hideErrView();
        activity.loadProfile();
    }
}
