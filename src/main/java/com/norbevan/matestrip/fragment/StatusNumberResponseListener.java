/*
 * Handles the reply to LeaderBillFragment's count request: it parses the body as ResBase<Number>
 * and hands the content to the fragment, or shows a failure toast.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Number;
import com.norbevan.matestrip.bean.res.ResBase;

/**
 * Loads the enroller counts per status for LeaderBillFragment's tabs. The lists show their own
 * progress, so this one shows none.
 */
class StatusNumberResponseListener extends AbStringHttpResponseListener {

	final LeaderBillFragment parent;

	StatusNumberResponseListener(LeaderBillFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// Nothing is logged or shown once the fragment's activity is no longer running.
		if (parent.isActivityRunning()) {
			AbLogUtil.e(parent.getActivity(), "[statusCode] : " + statusCode);
			AbLogUtil.e(parent.getActivity(), "[content] : " + content);
			AbToastUtil.showToast(parent.getActivity(), "获取失败");
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (parent.isActivityRunning()) {
			ResBase<Number> result = null;
			// An empty body skips parsing and falls through to the failure toast.
			if (!AbStrUtil.isEmpty(content)) {
				result = JSON.parseObject(content, new NumberResponseType(this));
			}
			// A reply without content also counts as a failure, so number keeps its last value.
			if (result != null && result.getContent() != null) {
				// number must be set before showNumber, which reads it.
				parent.number = result.getContent();
				parent.showNumber();
			} else {
				AbToastUtil.showToast(parent.getActivity(), "获取失败");
			}
		}
	}
}
