/*
 * Title-bar 成员 button: opens GroupUserActivity for this chat's group, passing the groupId that
 * ChatActivity.initData read from its intent.
 */
package com.norbevan.hx.activity;

import android.content.Intent;
import android.view.View;

import com.norbevan.matestrip.activity.GroupUserActivity;

/**
 * Opens the members of the chat's group.
 */
class ChatMembersClickListener implements View.OnClickListener {
	private final ChatActivity activity;

	ChatMembersClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// groupId is read at click time, not when the listener is built.
		activity.startActivity(new Intent(activity, GroupUserActivity.class).putExtra("groupId", activity.groupId));
	}
}
