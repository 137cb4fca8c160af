package com.norbevan.matestrip.activity;

import android.view.View;

class UserSettingRetryClickListener implements View.OnClickListener {
    final UserSettingActivity activity;

    UserSettingRetryClickListener(UserSettingActivity this$0) {
        activity = this$0;
    }

    /**
     * The error view is hidden before reloading, so the load's failure path can show it again.
     */
    public void onClick(View v) {
        //重试
        activity.hideErrView();
        activity.loadProfile();
    }
}
