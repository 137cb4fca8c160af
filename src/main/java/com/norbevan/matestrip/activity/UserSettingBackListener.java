package com.norbevan.matestrip.activity;

import android.view.View;

class UserSettingBackListener implements View.OnClickListener {
    final UserSettingActivity activity;

    UserSettingBackListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The caller sees RESULT_OK even though nothing is saved here.
        activity.setResult(UserSettingActivity.RESULT_OK);
        activity.finish();
    }
}
