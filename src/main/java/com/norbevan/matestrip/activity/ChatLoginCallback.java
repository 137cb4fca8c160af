/*
 * Receives the result of the chat login started from the splash screen, and posts its toasts with
 * runOnUiThread. On success it stores the credentials in the application, loads local groups and
 * conversations, and moves on. On error it posts a runnable that shows the failure and also moves
 * on.
 */
package com.norbevan.matestrip.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.norbevan.WApplication;

class ChatLoginCallback implements EMCallBack
{
	final SplashActivity activity;
	private final String userName;
	private final String password;

	ChatLoginCallback(SplashActivity activity, String userName, String password)
	{
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void onError(final int code, final String reason)
	{
		// If the activity has stopped running, nothing is posted and no navigation follows.
		if (activity.isRunning)
		{
			activity.runOnUiThread(new ChatInitErrorRunnable(this, reason));
		}
	}

	@Override
	public void onProgress(int arg0, String arg1)
	{
		//不变动
	}

	@Override
	public void onSuccess()
	{
		if (activity.isRunning)
		{
			//初始化成功，设置界面跳转
			//设置当前用户
			WApplication.getInstance().setUserName(userName);
			WApplication.getInstance().setPassword(password);

			try
			{
				//加载所有本地群和会话
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A load failure only adds a toast; navigateNext below still runs.
				activity.runOnUiThread(new LoginFailedToastRunnable(this));
			}
			activity.navigateNext();
		}
	}
}
