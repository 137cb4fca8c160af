/*
 * Fetches banner data for TripListFragment and then chains to the category load. onStart shows
 * progress, onSuccess parses a non-empty JSON body into owner.banners, onFailure only logs, and
 * onFinish calls loadCategories.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;

class BannerListener extends AbStringHttpResponseListener {

	final TripListFragment owner;

	BannerListener(TripListFragment owner) {
		super();
		this.owner = owner;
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
		// Unlike the other callbacks, this one is not gated on isActivityRunning, so the category
		// request is issued without checking fragment state.
		owner.loadCategories();
	}

	@Override
	public void onStart() {
		owner.showProgress();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (owner.isActivityRunning()) {
			if (!AbStrUtil.isEmpty(content)) {
				owner.banners = JSON.parseObject(content,
						new BannerTypeReference(this));
			} else {
				AbLogUtil.i(owner.getActivity(), "content is null");
			}
		}
	}
}
