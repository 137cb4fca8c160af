package com.norbevan.matestrip.activity;

import android.view.View;

class UserSettingBackListener implements View.OnClickListener {
    final UserSettingActivity activity;

    UserSettingBackListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // -1 is Activity.RESULT_OK, so the caller sees OK even though nothing is saved here.
        activity.setResult(-1);
        activity.finish();
    }
}
