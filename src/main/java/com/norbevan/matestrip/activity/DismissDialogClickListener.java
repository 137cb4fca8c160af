/*
 * Removes the dialog shown through the dialog helper for the authentication screen when the view
 * is clicked, and does nothing else.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbDialogUtil;

class DismissDialogClickListener implements View.OnClickListener{
    final AuthenticationActivity activity;

    DismissDialogClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AbDialogUtil.removeDialog(activity);
    }
}
