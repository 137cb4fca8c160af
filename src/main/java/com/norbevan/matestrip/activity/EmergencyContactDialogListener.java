/*
 * Validates the emergency contact's name and phone from the dialog, then stores both on the
 * profile and shows the name in the contact label.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;

class EmergencyContactDialogListener implements WDialog.WDialogClickListener {
    final UserSettingActivity activity;
    private final WEditView nameInput;
    private final WEditView phoneInput;

    EmergencyContactDialogListener(UserSettingActivity activity, WEditView nameInput, WEditView phoneInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    public void doConfirm(WDialog wDialog) {

        if (AbStrUtil.isEmpty(nameInput.getText()) || AbStrUtil.isEmpty(phoneInput.getText())) {
            AbToastUtil.showToast(activity, "请输入联系人信息");
        } else {
            // Only the length is checked: fewer than 11 characters is rejected, while 11 or more
            // passes whether or not they are digits, so "1380000" is refused.
            if (phoneInput.getText().length() < 11) {
                AbToastUtil.showToast(activity, "请输入正确的手机号");
            } else {
                activity.profile.setEmergencyName(nameInput.getText());
                activity.profile.setEmergencyMobile(phoneInput.getText());
                // The label shows only the name; the phone is kept on the profile alone.
                activity.contactStateView.setText(activity.profile.getEmergencyName());
                wDialog.dismiss();
            }
        }
    }

    public void doCancel() {

    }
}
