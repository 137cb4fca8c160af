/*
 * Handles the final registration request from RegistBActivity. The JSON reply is read as
 * ResBase<String>. Registration succeeds only when its content parses as boolean true, after which
 * the activity returns RESULT_OK to its caller and finishes.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class RegisterListener extends AbStringHttpResponseListener {
	private final RegistBActivity activity;
	RegisterListener(RegistBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if(activity.isRunning) {
			AbLogUtil.e(RegistBActivity.class, "[statusCode]:" + statusCode);
			AbLogUtil.e(RegistBActivity.class, "[content]:" + content);
			AbToastUtil.showToast(activity, "注册失败");
		}
	}

	@Override
	public void onFinish() {
		activity.stopProgressBar();
		// Cleared after every request, whether it succeeded or failed, so submitting reads false
		// again for the next attempt.
		activity.submitting=false;
	}

	@Override
	public void onStart() {
		activity.startProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if(activity.isRunning) {
			if (content != null) {
				ResBase<String> result = JSON.parseObject(content, new RegisterResultTypeRef(this));
				// Boolean.parseBoolean ignores case, so "TRUE" passes. Null content, "false" or
				// any other text shows the failure toast.
				if (result != null && result.getContent() != null && Boolean.parseBoolean(result.getContent())) {
					AbToastUtil.showToast(activity, "注册成功");
					activity.setResult(RegistBActivity.RESULT_OK);
					activity.finish();
				} else {
					AbToastUtil.showToast(activity, "注册失败");
				}
			} else {
				AbToastUtil.showToast(activity, "注册失败");
			}
		}
	}
}
