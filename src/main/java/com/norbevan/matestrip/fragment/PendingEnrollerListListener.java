/*
 * Receives the pending-enroller list for PendingEnrollerFragment. Progress is shown on start, and
 * onFinish hides it and closes both refresh indicators without checking fragment state. A
 * non-empty body is parsed into owner.contactList and passed to showData with an empty-list
 * message. initListView then records its total, and the parent callback, if set, reloads its
 * number. Failures, empty bodies and null parses all show the same fetch-failed toast.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.activity.RegistAActivity;

class PendingEnrollerListListener extends
		AbStringHttpResponseListener {

	final PendingEnrollerFragment owner;

	PendingEnrollerListListener(PendingEnrollerFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onStart() {
        owner.showProgress();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if (owner.isActivityRunning()) {
			AbLogUtil.e(RegistAActivity.class, "[statusCode]:" + statusCode);
			AbLogUtil.e(RegistAActivity.class, "[content]:" + content);
			AbToastUtil.showToast(owner.getActivity(), "获取失败");
		}

	}

	@Override
	public void onFinish() {
        owner.hideProgress();
        owner.refreshView.onHeaderRefreshFinish();
        owner.refreshView.onFooterLoadFinish();

	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (owner.isActivityRunning()) {
			// 信息不为空
			if (!AbStrUtil.isEmpty(content)) {
                // contactList is overwritten on every response, so initListView and the adapter
                // always work from the latest server list.
                owner.contactList = JSON
						.parseObject(
								content,
								new PendingEnrollerListTypeReference(this));
                if(owner.contactList!=null) {
                    // The second argument is the text shown when there are no applications yet.
                    owner.showData(owner.contactList.getItems(), "还没有申请");
                    owner.initListView();
                    // The callback is optional; when present, it refreshes the parent's count once
                    // the list has loaded.
                    if(owner.callback!=null) {
                        owner.callback.loadNumber();
                    }
                }
				else{
                    AbToastUtil.showToast(owner.getActivity(), "获取失败");
                }

			} else {
				AbToastUtil.showToast(owner.getActivity(), "获取失败");
			}
		}
	}
}
