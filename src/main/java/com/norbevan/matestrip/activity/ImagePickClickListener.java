/*
 * Closes the photo chooser and asks the system for any app that can return an image, using request
 * code 3021.
 */
package com.norbevan.matestrip.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;

class ImagePickClickListener implements View.OnClickListener {
    final UserSettingActivity activity;

    ImagePickClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AbDialogUtil.removeDialog(activity);
        try {
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
            pickIntent.setType("image/*");
            activity.startActivityForResult(pickIntent, 3021);
        } catch (ActivityNotFoundException e) {
            AbToastUtil.showToast(activity, "没有找到照片");
        }
    }
}
