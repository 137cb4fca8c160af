/*
 * Second step of the trip-list load chain. When the activity is running and the content is
 * non-empty, the category response is parsed into owner.categories. Failures are only logged, and
 * onFinish starts the recent-trips load for owner.city.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;

class CategoryListener extends AbStringHttpResponseListener {

	final TripListFragment owner;

	CategoryListener(TripListFragment owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Left empty, so this step shows no progress indicator of its own.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if (owner.isActivityRunning()) {
			AbLogUtil.e(owner.getActivity(), "[statusCode] : " + statusCode);
			AbLogUtil.e(owner.getActivity(), "[content] : " + content);
		}

	}

	@Override
	public void onFinish() {
		// Not gated on isActivityRunning, and owner.city is read at the moment this callback runs.
		owner.loadRecentTrips(owner.city);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (owner.isActivityRunning()) {
			// 信息不为空
			if (!AbStrUtil.isEmpty(content)) {
				owner.categories = JSON.parseObject(content,
						new CategoryTypeReference(this));
			} else {
				AbLogUtil.i(owner.getActivity(), "content is null");
			}
		}

	}

}
