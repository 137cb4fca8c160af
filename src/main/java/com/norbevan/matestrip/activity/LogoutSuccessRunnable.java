/*
 * Completes a successful logout on the UI thread. It clears the HTTP cookie store if one exists,
 * shows a toast, and closes the settings activity with RESULT_OK for its caller.
 */
package com.norbevan.matestrip.activity;

import android.app.Activity;

import com.ab.util.AbToastUtil;

class LogoutSuccessRunnable implements Runnable
{
	final LogoutEmCallBack callback;

	LogoutSuccessRunnable(LogoutEmCallBack callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		if (callback.listener.activity.getHttp().getCookieStore() != null)
		{
			callback.listener.activity.getHttp().getCookieStore().clear();
		}
		AbToastUtil.showToast(callback.listener.activity, "已经安全退出");
		callback.listener.activity.setResult(Activity.RESULT_OK);
		callback.listener.activity.finish();
	}
}
