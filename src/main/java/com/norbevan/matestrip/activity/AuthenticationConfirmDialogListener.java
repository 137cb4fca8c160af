package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.view.WDialog;

class AuthenticationConfirmDialogListener implements WDialog.WDialogClickListener {
    final AuthenticationActivity activity;

    AuthenticationConfirmDialogListener(AuthenticationActivity this$0) {
        activity = this$0;
    }

    public void doConfirm(WDialog wDialog) {
        // Confirm starts the front picture upload, and the dialog closes without waiting for it.
        activity.uploadFrontPic();
        wDialog.dismiss();
    }

    public void doCancel() {

    }
}
