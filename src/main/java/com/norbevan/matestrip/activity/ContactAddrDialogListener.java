/*
 * Saves the detailed address typed into the dialog onto the activity's profile and shows it in the
 * address label.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;

class ContactAddrDialogListener implements WDialog.WDialogClickListener {
    final UserSettingActivity activity;
    private final WEditView       addressInput;

    ContactAddrDialogListener(UserSettingActivity activity, WEditView addressInput) {
        this.activity = activity;
        this.addressInput = addressInput;
    }

    public void doConfirm(WDialog wDialog) {
        // Any non-empty text is accepted without further checks; empty input keeps the dialog open
        // and shows a prompt toast.
        if (!AbStrUtil.isEmpty(addressInput.getText())) {
            activity.profile.setContactAddr(addressInput.getText());
            activity.addressStateView.setText(activity.profile.getContactAddr());
            wDialog.dismiss();
        } else {
            AbToastUtil.showToast(activity, "请输入详细地址");
        }
    }

    public void doCancel() {

    }
}
