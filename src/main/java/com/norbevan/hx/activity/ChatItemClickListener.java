package com.norbevan.hx.activity;

import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMMessage;

/**
 * A tap on a picture message opens the picture; text messages do nothing.
 */
class ChatItemClickListener implements AdapterView.OnItemClickListener {
	private final ChatActivity activity;

	ChatItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMMessage message = activity.adapter.getItem(position);
		if (message.getImageUri() != null) {
			activity.showBigImage(message.getImageUri());
		}
	}
}
