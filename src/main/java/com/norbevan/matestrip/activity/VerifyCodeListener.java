/*
 * Checks the SMS code entered in RegistAActivity against the server. When the body reads true, the
 * code and phone given at construction are passed to RegistBActivity. That activity is started for
 * result with request code 3006, so RegistAActivity receives the registration outcome. Other
 * success bodies show a wrong-code toast, and an empty body does nothing.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResErrBase;

class VerifyCodeListener extends AbStringHttpResponseListener {
	private final RegistAActivity activity;
	private final String confirmCode;
	private final String phone;
	VerifyCodeListener(RegistAActivity activity, String confirmCode, String phone) {
		this.activity = activity;
		this.confirmCode = confirmCode;
		this.phone = phone;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// Logging runs even after the activity has stopped. Only the UI steps below wait for
		// isRunning.
		AbLogUtil.e(RegistAActivity.class, "[statusCode]:" + statusCode);
		AbLogUtil.e(RegistAActivity.class, "[content]:" + content);
		if(activity.isRunning) {
			// The body is parsed only when it looks like a JSON object, so plain-text errors go
			// straight to the retry state.
			if (!AbStrUtil.isEmpty(content) && content.startsWith("{")) {
				ResErrBase result = JSON.parseObject(content, ResErrBase.class);
				if ("INVALID_CONFIRMATION_TOKEN".equals(result.getCode())) {
					AbToastUtil.showToast(activity, "错误的验证码");
				} else if ("TOKEN_TIME_OUT".equals(result.getCode())) {
					AbToastUtil.showToast(activity, "验证码已失效");
				}
			}
			activity.showRetryState();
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
				if (Boolean.parseBoolean(content)) {
					activity.startActivityForResult(new Intent(activity, RegistBActivity.class).putExtra("confirmCode", confirmCode).putExtra("phone", phone), 3006);
				} else {
					AbToastUtil.showToast(activity, "验证码错误");
				}
			}
		}
	}
}
