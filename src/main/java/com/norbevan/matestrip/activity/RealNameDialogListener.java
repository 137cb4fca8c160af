/*
 * Confirm handler for the real-name dialog. A non-empty entry becomes the profile's qualified
 * name, the label is refreshed from the profile, and the dialog closes.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;

class RealNameDialogListener implements WDialog.WDialogClickListener{
    private final WEditView view;
    final UserSettingActivity activity;

    RealNameDialogListener(UserSettingActivity activity, WEditView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void doConfirm(WDialog dialog) {
        // With an empty entry the dialog stays open and shows a prompt toast, so the name can be
        // entered again.
        if (!AbStrUtil.isEmpty(view.getText())){
            activity.profile.setQualifiedName(view.getText());
            activity.relNameStateView.setText(activity.profile.getQualifiedName());
            dialog.dismiss();
        }else{
            AbToastUtil.showToast(activity, "请输入真实姓名");
        }
    }

    @Override
    public void doCancel() {

    }
}
