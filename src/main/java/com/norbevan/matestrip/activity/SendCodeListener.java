/*
 * Handles the request that sends an SMS verification code for RegistAActivity. On success the send
 * and retry buttons give way to the timer text, the countdown starts and codeSent is set. onFinish
 * clears requestingToken after any outcome, so the flag reads false again.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResErrBase;

class SendCodeListener extends AbStringHttpResponseListener {
	private final RegistAActivity activity;
	SendCodeListener(RegistAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if(activity.isRunning) {
			AbLogUtil.e(RegistAActivity.class, "[statusCode]:" + statusCode);
			AbLogUtil.e(RegistAActivity.class, "[content]:" + content);
			if (!AbStrUtil.isEmpty(content)) {
				ResErrBase result = JSON.parseObject(content, ResErrBase.class);
				// Only the MOBILE_REGISTERED error code produces a toast. Any other failure is
				// logged without a message to the user.
				if ("MOBILE_REGISTERED".equals(result.getCode())) {
					AbToastUtil.showToast(activity, "手机已注册");
				}
			}
		}
	}

	@Override
	public void onFinish() {
		activity.stopProgressBar();
		activity.requestingToken=false;
	}

	@Override
	public void onStart() {
		activity.startProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if(activity.isRunning) {
			activity.sendSmsButton.setVisibility(View.GONE);
			activity.retryButton.setVisibility(View.GONE);
			activity.timeText.setVisibility(View.VISIBLE);
			activity.startCountdown();
			activity.codeSent =true;
			AbToastUtil.showToast(activity, "验证码已发送");
		}
	}
}
