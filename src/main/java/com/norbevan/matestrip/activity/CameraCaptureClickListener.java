/*
 * Closes the photo chooser and opens the system camera, which writes the shot to a new file in the
 * activity's photo directory.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ab.util.AbDialogUtil;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
    final UserSettingActivity activity;

    CameraCaptureClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AbDialogUtil.removeDialog(activity);
        String fileName = System.currentTimeMillis() + ".jpg";
        // The file is kept on the activity so the result handler can read the saved image; its
        // name is the current time in milliseconds.
        activity.photoFile = new File(activity.PHOTO_DIR, fileName);
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        captureIntent.putExtra("output", Uri.fromFile(activity.photoFile));
        activity.startActivityForResult(captureIntent, 3023);//Native Camera
    }

}
