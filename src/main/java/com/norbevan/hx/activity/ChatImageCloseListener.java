package com.norbevan.hx.activity;

import android.view.View;

/**
 * A long press on the full-screen picture closes it.
 */
class ChatImageCloseListener implements View.OnLongClickListener {
	private final ChatActivity activity;

	ChatImageCloseListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.hideBigImage();
		return true;
	}
}
