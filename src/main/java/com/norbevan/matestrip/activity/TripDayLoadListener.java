/*
 * Handles the reply that loads a trip's days for TripDayActivity. The body is parsed as a JSON
 * array of Day into activity.days, and showData renders it. The progress bar runs from onStart to
 * onFinish, and an empty body or a null parse result shows a load error toast.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Day;

// 结果监听器 
class TripDayLoadListener extends AbStringHttpResponseListener {

	private final TripDayActivity activity;

	TripDayLoadListener(TripDayActivity activity) {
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
		// Replies that arrive while isRunning is false are dropped.
		if (!activity.isRunning)
			return;

		if (!AbStrUtil.isEmpty(content)) {
			// days is overwritten before the null check, so a failed parse leaves it null.
			activity.days = JSON.parseArray(content, Day.class);
			if (activity.days != null) {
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
		if (!activity.isRunning)
			return;

		// A failed request is only logged; unlike an empty reply, no toast is shown.
		activity.stopProgressBar();
		AbLogUtil.e(activity, "[statusCode] : " + statusCode);
		AbLogUtil.e(activity, "[content] : " + content);
	}
}
