/*
 * Confirm handler for the nickname dialog. A non-empty entry is stored as the profile's display
 * name, shown in the name label, and the dialog closes.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;

class NickNameDialogListener implements WDialog.WDialogClickListener{
    private final WEditView view;
    final UserSettingActivity activity;

    NickNameDialogListener(UserSettingActivity activity, WEditView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void doConfirm(WDialog dialog) {
        // An empty entry keeps the dialog open and only shows a prompt toast, so the user can try
        // again.
        if (!AbStrUtil.isEmpty(view.getText())){
            activity.profile.setDisplayName(view.getText());
            activity.nameStateView.setText(view.getText());
            dialog.dismiss();
        }else{
            AbToastUtil.showToast(activity, "请输入昵称");
        }
    }

    @Override
    public void doCancel() {

    }
}
