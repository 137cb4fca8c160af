/*
 * Confirming the authentication dialog starts the front picture upload on the activity and then
 * closes the dialog; cancelling does nothing at all.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.view.WDialog;

class AuthenticationConfirmDialogListener implements WDialog.WDialogClickListener {
    final AuthenticationActivity activity;

    AuthenticationConfirmDialogListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    public void doConfirm(WDialog wDialog) {
        activity.uploadFrontPic();
        wDialog.dismiss();
    }

    public void doCancel() {

    }
}
