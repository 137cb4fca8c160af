/*
 * Title-bar back button: finishes ChatActivity directly, even while a full-screen picture is open,
 * unlike the Back key.
 */
package com.norbevan.hx.activity;

import android.view.View;

/**
 * Closes the chat screen.
 */
class ChatBackClickListener implements View.OnClickListener {
	private final ChatActivity activity;

	ChatBackClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
