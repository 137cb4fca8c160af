/*
 * Closes the dialog and asks the system for any image content. The choice comes back to the
 * activity under request code 3021, and if no app can handle the request a toast is shown instead.
 */
package com.norbevan.matestrip.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;

class PickPhotoClickListener implements View.OnClickListener{
    final AuthenticationActivity activity;

    PickPhotoClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AbDialogUtil.removeDialog(activity);
        Intent intent;
        try {
            intent = new Intent(
                    Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            // The activity's result handler has to match this same request code to receive the
            // picked image.
            activity.startActivityForResult(intent, 3021);
        } catch (ActivityNotFoundException e) {
            AbToastUtil.showToast(activity, "没有找到照片");
        }
    }
}
