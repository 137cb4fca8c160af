/*
 * Handles the reply to publishing a post after its images are uploaded. The send state is reset in
 * onFinish rather than in the outcome handlers, so the form becomes editable again whichever
 * outcome occurs. Success shows a toast and closes the activity; failure logs the reply and shows
 * a toast.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;

class TrendPublishListener extends AbStringHttpResponseListener {

	private final TrendCreateActivity activity;

	TrendPublishListener(TrendCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		AbToastUtil.showToast(activity, "正在创建动态...");
	}

	@Override
	public void onFinish() {
		// This reset runs even when isRunning is false, unlike onSuccess and onFailure.
		activity.sending = false;
		activity.sendIndex = 0;
		activity.contentEdit.setEnabled(true);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!activity.isRunning)
			return;

		AbToastUtil.showToast(activity, "发布成功");
		activity.finish();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if (!activity.isRunning)
			return;

		AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
		AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
		AbToastUtil.showToast(activity, "发布失败");
	}
}
