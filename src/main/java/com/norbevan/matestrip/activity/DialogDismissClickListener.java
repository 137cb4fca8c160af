package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbDialogUtil;

class DialogDismissClickListener implements View.OnClickListener {
    final UserSettingActivity activity;

    DialogDismissClickListener(UserSettingActivity this$0) {
        activity = this$0;
    }

    /**
     * Only removes the dialog shown through AbDialogUtil. No profile state changes.
     */
    public void onClick(View v) {
        AbDialogUtil.removeDialog(activity);
    }
}
