/*
 * Chat logout callback for the settings screen. It logs the outcome and posts a success or failure
 * runnable to the UI thread, where the toasts and finishing the activity take place.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbLogUtil;
import com.easemob.EMCallBack;

class LogoutEmCallBack implements EMCallBack
{
	final LogoutDataUpdateListener listener;

	LogoutEmCallBack(LogoutDataUpdateListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onError(int code, String message)
	{
		AbLogUtil.e(listener.activity, "环信退出失败");
		listener.activity.runOnUiThread(new LogoutFailedRunnable(this));
	}

	@Override
	public void onProgress(int progress, String status)
	{
		//不变动
	}

	@Override
	public void onSuccess()
	{
		AbLogUtil.d(listener.activity, "环信退出成功");
		listener.activity.runOnUiThread(new LogoutSuccessRunnable(this));
	}
}
