/*
 * Shows a logout-failed toast on the settings activity after chat logout reports an error.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbToastUtil;

class LogoutFailedRunnable implements Runnable
{
	final LogoutEmCallBack callback;

	LogoutFailedRunnable(LogoutEmCallBack callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		AbToastUtil.showToast(callback.listener.activity, "退出失败");
	}
}
