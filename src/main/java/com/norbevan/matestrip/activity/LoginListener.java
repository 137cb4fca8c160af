/*
 * Handles the splash screen's login HTTP reply. A body that starts with "{" is parsed as JSON;
 * other bodies count as a numeric error code or a server fault. On success the user is saved with
 * the serialized cookie store as its session, marked auto-login, set as the application's user,
 * and passed to loginWithUser when a result is present. Each failure toasts and then calls
 * navigateNext.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.testin.agent.TestinAgent;
import com.norbevan.WApplication;
import com.norbevan.matestrip.bean.User;
import com.norbevan.matestrip.bean.res.ResBase;
import com.norbevan.matestrip.bean.res.ResErrBase;

/**
 * 登录监听事件<br/>
 */
class LoginListener extends AbStringHttpResponseListener
{
	final SplashActivity activity;

	LoginListener(SplashActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error)
	{
		if (activity.isRunning)
		{
			if (!AbStrUtil.isEmpty(content))
			{
				String start = "";
				// Only bodies longer than one character get a prefix, so a lone "{" falls to the
				// server-error toast.
				if (content.length() > 1)
				{
					start = content.substring(0, 1);
				}
				if (start.equals("{")) // 请求数据返回
				{
					ResErrBase res = JSON.parseObject(content, ResErrBase.class);
					// The constant is on the left, so a null code also takes the server-error
					// branch.
					if ("USER_LOGIN_FAILED".equals(res.getCode()))
					{
						//登录失败
						AbToastUtil.showToast(activity, "密码错误");
					}
					else
					{
						AbToastUtil.showToast(activity, "服务器异常,请稍后重试");
					}
				}
				else
				{
					AbToastUtil.showToast(activity, "服务器异常,请稍后重试");
				}
			}
			else
			{
				AbToastUtil.showToast(activity, "服务器异常,请稍后重试");
			}
			activity.navigateNext();
		}
	}

	@Override
	public void onFinish()
	{
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onSuccess(int statusCode, String content)
	{
		if (activity.isRunning)
		{
			if (AbStrUtil.isEmpty(content))
			{
				AbLogUtil.d(SplashActivity.class, "content is null");
				AbToastUtil.showToast(activity, "登录失败，请稍后重试");
			}
			else
			{
				// A non-JSON body is parsed as an integer and compared with the ordinal of
				// USER_LOGIN_FAILED in Error; both branches show the same toast.
				String first = (content.length() > 1 ? content.substring(0, 1) : "");
				if (!first.equals("{"))
				{
					//无返回结果
					if (Integer.parseInt(content) == com.norbevan.matestrip.bean.Error.USER_LOGIN_FAILED.ordinal())
					{
						//登录失败
						AbToastUtil.showToast(activity, "登录失败，请稍后重试");
					}
					else
					{
						AbLogUtil.d(SplashActivity.class, "content is null");
						AbToastUtil.showToast(activity, "登录失败，请稍后重试");
					}
				}
				else
				{
					activity.extraData = new String(content);
					ResBase<User> res = JSON.parseObject(activity.extraData, new LoginResultType(this));
					//update user.
					TestinAgent.setUserInfo(res.getContent().getMobile());
					// The whole cookie store, serialized to JSON, becomes the session saved with
					// the user.
					String cookie = JSON.toJSONString(activity.getHttp().getCookieStore());
					res.getContent().setSession(cookie);
					activity.sqliteStorage.updateData(res.getContent(), activity.userTable, new UserUpdateListener(this));
					res.getContent().setAutoLogin(true);
					WApplication.getInstance().setUser(res.getContent());
					// With no result value, loginWithUser is not called and this method does not
					// move the splash screen on.
					if (res.getResult() != null)
					{
						activity.loginWithUser(res.getContent().getMobile(), res.getResult(), res.getContent());
					}
				}
			}
		}
	}
}
