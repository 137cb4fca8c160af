/*
 * Handles the HTTP reply to a password-change request. Start and finish turn the activity's
 * progress bar on and off. Results are shown only while the activity is still running. A parsed
 * result of "wrong-password" reports a wrong old password, and any other result counts as success
 * and clears the stored login state.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class ChangePasswordResponseListener extends AbStringHttpResponseListener
{
	final SystemSettingActivity activity;

	ChangePasswordResponseListener(SystemSettingActivity activity)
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
			AbToastUtil.showToast(activity, "密码修改失败");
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
				// The type token keeps the generic argument, so the body is read as
				// ResBase<String>.
				ResBase<String> res = JSON.parseObject(content, new ChangePasswordResultType(this));
				if (res.getResult().equals("wrong-password"))
				{
					AbToastUtil.showToast(activity, "密码修改失败，原密码错误");
				}
				else
				{
					AbToastUtil.showToast(activity, "密码修改成功");
					activity.clearLoginState();
				}
			}
			else
			{
				// An empty body is only logged, with no toast, and the login state is kept.
				AbLogUtil.i(SystemSettingActivity.class, "密码修改失败");
			}
		}
	}
}
