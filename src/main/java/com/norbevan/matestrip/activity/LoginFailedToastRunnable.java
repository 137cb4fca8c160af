/*
 * Posted to the UI thread when loading local chat groups or conversations fails, to show the
 * login-failure string resource.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.R;

class LoginFailedToastRunnable implements Runnable
{
	final ChatLoginCallback callback;

	LoginFailedToastRunnable(ChatLoginCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		AbToastUtil.showToast(callback.activity, R.string.login_failure_failed);
	}
}
