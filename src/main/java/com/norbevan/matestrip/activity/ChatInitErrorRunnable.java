/*
 * Runs on the UI thread after a chat login error. It shows the login-failed text with the reason
 * appended and a chat-init toast, then still moves the splash screen on.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.R;

class ChatInitErrorRunnable implements Runnable
{
	final ChatLoginCallback callback;
	private final String reason;

	ChatInitErrorRunnable(ChatLoginCallback callback, String reason)
	{
		this.callback = callback;
		this.reason = reason;
	}

	@Override
	public void run()
	{
		AbToastUtil.showToast(callback.activity, callback.activity.getString(R.string.Login_failed) + reason);
		AbToastUtil.showToast(callback.activity, "聊天初始化失败");
		callback.activity.navigateNext();
	}
}
