/*
 * Receives trip search results for SearchActivity and parses them into ResList<Trip> on the
 * activity's searchResult field. The total sets the page limit and the items fill the list. A
 * missing body, result or item list yields an empty list with the no-results message.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

class SearchResultListener extends AbStringHttpResponseListener {
	private final SearchActivity activity;
	SearchResultListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// A failed request only shows a toast. setData is not called, so the list keeps its
		// earlier rows.
		if(activity.isRunning) {
			AbLogUtil.e(AuthenticationActivity.class, "[statusCode] : " + statusCode);
			AbLogUtil.e(AuthenticationActivity.class, "[content] : " + content);
			AbToastUtil.showToast(activity, "搜索失败");
		}
	}

	/**
	 * Both pull directions are finished on every completion, so a header refresh or footer load
	 * stops spinning even after a failure.
	 */
	@Override
	public void onFinish() {
		activity.stopProgressBar();
		activity.pullView.onHeaderRefreshFinish();
		activity.pullView.onFooterLoadFinish();
	}

	@Override
	public void onStart() {
		activity.startProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if(activity.isRunning) {
			if (!AbStrUtil.isEmpty(content)) {
				activity.searchResult = JSON.parseObject(content, new SearchResultTypeRef(this));
				if (activity.searchResult != null && activity.searchResult.getItems() != null) {
					activity.setMaxPage(activity.searchResult.getTotal());
					activity.setData(activity.searchResult.getItems(), "没有搜索到线路");
				} else {
					activity.setData(new ArrayList<>(), "没有搜索到线路");
				}
			} else {
				activity.setData(new ArrayList<>(), "没有搜索到线路");
			}
		}
	}
}
