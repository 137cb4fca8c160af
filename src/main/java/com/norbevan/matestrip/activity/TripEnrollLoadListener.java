/*
 * Loads enrolment info for TripDetailActivity. The body is parsed into ResBase<EnrollInfo> through
 * TripEnrollResultType and stored in enrollResult, and showData is called only when both the
 * wrapper and its content are present. An empty body or missing content shows a load error toast.
 * The progress bar runs from onStart to onFinish.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

// 结果监听器 
class TripEnrollLoadListener extends AbStringHttpResponseListener {

	private final TripDetailActivity activity;

	TripEnrollLoadListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.startProgressBar();
	}

	@Override
	public void onFinish() {
		activity.stopProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!activity.isRunning)
			return;

		if (!AbStrUtil.isEmpty(content)) {
			// The parsed wrapper is stored even when its content is null, so enrollResult can
			// afterwards hold a result with no content.
			activity.enrollResult = JSON.parseObject(content,
					new TripEnrollResultType(this));
			if (activity.enrollResult != null
					&& activity.enrollResult.getContent() != null) {
				activity.showData();
			} else {
				AbToastUtil.showToast(activity, "加载数据错误");
			}
		} else {
			AbToastUtil.showToast(activity, "加载数据错误");
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// When isRunning is false nothing happens; otherwise the bar is stopped and the reply is
		// logged without a toast.
		if (!activity.isRunning)
			return;

		activity.stopProgressBar();
		AbLogUtil.e(activity, "[statusCode] : " + statusCode);
		AbLogUtil.e(activity, "[content] : " + content);
	}
}
