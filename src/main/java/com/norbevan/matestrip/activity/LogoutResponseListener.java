/*
 * Handles the HTTP reply to a logout request. The progress bar shows while the request is running.
 * A failure logs the status and body and then toasts. Any non-empty success body clears the login
 * state without its contents being checked.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;

class LogoutResponseListener extends AbStringHttpResponseListener
{
	final SystemSettingActivity activity;

	LogoutResponseListener(SystemSettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error)
	{
		if (activity.isRunning)
		{
			AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
			AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
			AbToastUtil.showToast(activity, "退出失败");
		}
	}

	@Override
	public void onFinish()
	{
		activity.stopProgressBar();
	}

	@Override
	public void onStart()
	{
		activity.startProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content)
	{
		if (activity.isRunning)
		{
			if (!AbStrUtil.isEmpty(content))
			{
				activity.clearLoginState();
			}
			else
			{
				// An empty body leaves the login state unchanged.
				AbLogUtil.i(SystemSettingActivity.class, "content is null");
			}
		}
	}
}
