package com.norbevan.matestrip.activity;

import android.view.View;

class UserSettingSaveClickListener implements android.view.View.OnClickListener {
    final UserSettingActivity activity;

    UserSettingSaveClickListener(UserSettingActivity this$0) {
        activity = this$0;
    }

    public void onClick(View v) {
        // Save does nothing until a profile has been loaded or created.
        if (activity.profile != null) {
            activity.saveProfile();
        }
    }
}
