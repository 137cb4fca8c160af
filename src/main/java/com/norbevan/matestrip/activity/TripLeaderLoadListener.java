/*
 * Loads the trip leader into leaderResult through TripLeaderResultType and chains the next
 * request. onFinish calls loadRequirements instead of stopping the progress bar, so the bar
 * started in onStart keeps running into the following load. An empty reply or missing content
 * shows a load error toast; valid data is only stored, not shown here.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

// 结果监听器 
class TripLeaderLoadListener extends AbStringHttpResponseListener {

	private final TripDetailActivity activity;

	TripLeaderLoadListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.startProgressBar();
	}

	@Override
	public void onFinish() {
		// loadRequirements is reached from onFinish, not onSuccess, so it does not depend on the
		// leader parse succeeding.
		activity.loadRequirements();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!activity.isRunning)
			return;

		if (!AbStrUtil.isEmpty(content)) {
			// The wrapper is stored even when its content is null.
			activity.leaderResult = JSON.parseObject(content,
					new TripLeaderResultType(this));
			if (activity.leaderResult != null
					&& activity.leaderResult.getContent() != null) {
			} else {
				AbToastUtil.showToast(activity, "加载数据错误");
			}
		} else {
			AbToastUtil.showToast(activity, "加载数据错误");
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// Replies after isRunning turns false are dropped. Only failures stop the progress bar
		// here.
		if (!activity.isRunning)
			return;

		activity.stopProgressBar();
		AbLogUtil.e(activity, "[statusCode] : " + statusCode);
		AbLogUtil.e(activity, "[content] : " + content);
	}
}
