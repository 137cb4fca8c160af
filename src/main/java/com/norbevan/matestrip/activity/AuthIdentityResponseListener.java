/*
 * Handles the HTTP reply to an identity authentication submission from AuthenticationActivity.
 * onStart and onFinish wrap the request in the activity's progress bar. The success and failure
 * callbacks touch the UI only while the activity's isRunning flag is set. A reply counts as
 * accepted only when its JSON has a "result" field equal to "ok".
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AuthIdentityResponseListener extends AbStringHttpResponseListener {
	private final AuthenticationActivity activity;
	AuthIdentityResponseListener(AuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if(activity.isRunning) {
			AbLogUtil.e(AuthenticationActivity.class, "[statusCode] : " + statusCode);
			AbLogUtil.e(AuthenticationActivity.class, "[content] : " + content);
			AbToastUtil.showToast(activity, "认证提交失败");
		}
	}

	@Override
	public void onFinish() {
		activity.stopProgressBar();
	}

	@Override
	public void onStart() {
		activity.startProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if(activity.isRunning) {
			if (!AbStrUtil.isEmpty(content)) {
				JSONObject result = JSON.parseObject(content);
				// Any other result value, including a missing field, leads to the failure toast.
				// On "ok" the activity's run() is called before the success toast.
				if ("ok".equals(result.getString("result"))) {
					activity.run();
					AbToastUtil.showToast(activity, "申请提交成功");
				} else {
					AbToastUtil.showToast(activity, "认证提交失败");
				}
			} else {
				AbToastUtil.showToast(activity, "认证提交失败");
			}
		}
	}
}
