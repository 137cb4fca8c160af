/*
 * Removes the current dialog first, then starts the activity's photo-picking action, so the dialog
 * is gone before that action begins.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbDialogUtil;

class PhotoPickActionClickListener implements View.OnClickListener{
    final AuthenticationActivity activity;

    PhotoPickActionClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AbDialogUtil.removeDialog(activity);
        activity.doPickPhotoAction();
    }
}
