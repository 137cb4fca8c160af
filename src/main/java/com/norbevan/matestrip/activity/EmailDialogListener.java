/*
 * Stores the email typed into the dialog on the activity's profile and shows it in the email
 * label.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;

class EmailDialogListener implements WDialog.WDialogClickListener {
    final UserSettingActivity activity;
    private final WEditView       emailInput;

    EmailDialogListener(UserSettingActivity activity, WEditView emailInput) {
        this.activity = activity;
        this.emailInput = emailInput;
    }

    public void doConfirm(WDialog wDialog) {
        // Only emptiness is checked, not the address format; empty input keeps the dialog open
        // with a toast.
        if (!AbStrUtil.isEmpty(emailInput.getText())) {
            activity.profile.setEmail(emailInput.getText());
            activity.emailStateView.setText(activity.profile.getEmail());
            wDialog.dismiss();
        } else {
            AbToastUtil.showToast(activity, "请输入电子邮箱");
        }
    }

    public void doCancel() {

    }
}
