/*
 * Closes whatever dialog AbDialogUtil is showing for the user settings activity when the bound
 * view is clicked.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbDialogUtil;

class DialogDismissClickListener implements View.OnClickListener {
    final UserSettingActivity activity;

    DialogDismissClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AbDialogUtil.removeDialog(activity);
    }
}
