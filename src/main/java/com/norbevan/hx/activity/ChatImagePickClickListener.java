/*
 * Starts a system picker for any image type; ChatActivity.onActivityResult matches request code
 * 3021 and sends the picked item as a picture message.
 */
package com.norbevan.hx.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.ab.util.AbToastUtil;

/**
 * Picks a picture to send; ChatActivity.onActivityResult sends it.
 */
class ChatImagePickClickListener implements View.OnClickListener {
	private final ChatActivity activity;

	ChatImagePickClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
			pickIntent.setType("image/*");
			activity.startActivityForResult(pickIntent, 3021);
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app handles the pick intent.
			AbToastUtil.showToast(activity, "没有找到照片");
		}
	}
}
