/*
 * Saves the profile on click, but only once it has been loaded or created; a null profile makes
 * the click do nothing.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class UserSettingSaveClickListener implements View.OnClickListener {
    final UserSettingActivity activity;

    UserSettingSaveClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.profile != null) {
            activity.saveProfile();
        }
    }
}
