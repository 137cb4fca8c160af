/*
 * Loads the trip type list for SearchActivity and turns the JSON array into TripType objects. A
 * new entry named "全部", already chosen, is put at index 0. A fresh TripTypeListAdapter then
 * receives the list before resetSearch runs.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.adapter.TripTypeListAdapter;
import com.norbevan.matestrip.bean.TripType;

class TripTypeListener extends AbStringHttpResponseListener {
	private final SearchActivity activity;
	TripTypeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if(activity.isRunning) {
			AbLogUtil.e(AuthenticationActivity.class, "[statusCode] : " + statusCode);
			AbLogUtil.e(AuthenticationActivity.class, "[content] : " + content);
			AbToastUtil.showToast(activity, "获取类型失败");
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
				activity.tripTypes = JSON.parseArray(content, TripType.class);
				// A null parse result, like an empty body, only shows a toast. The adapter is not
				// replaced and resetSearch is skipped.
				if (activity.tripTypes != null) {
					activity.typeAdapter = new TripTypeListAdapter(activity);
					TripType type = new TripType();
					type.setName("全部");
					type.setChoose(true);
					// TripTypeItemClickListener treats index 0 as the all-types choice, so this
					// entry must stay at the front.
					activity.tripTypes.add(0, type);
					activity.typeAdapter.setItems(activity.tripTypes);
					activity.resetSearch();
				} else {
					AbToastUtil.showToast(activity, "获取类型失败");
				}
			} else {
				AbToastUtil.showToast(activity, "获取类型失败");
			}
		}
	}
}
