package com.norbevan.hx.activity;

import android.view.View;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.easemob.chat.EMMessage;

/**
 * Sends the typed text to the group and clears the box; blank text is refused.
 */
class ChatSendClickListener implements View.OnClickListener {
	private final ChatActivity activity;

	ChatSendClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.inputContent.getText().toString().trim();
		if (AbStrUtil.isEmpty(text)) {
			AbToastUtil.showToast(activity, "请输入消息内容");
			return;
		}
		activity.inputContent.setText("");
		activity.sendMessage(EMMessage.createTextMessage(activity.groupId, text));
	}
}
