/*
 * Handles the reply to the leader agreeing to a leave request in LeaveRequestFragment. Progress is
 * shown on start and hidden on finish. Only a parsed result equal to "ok" confirms the agreement
 * and reloads the leave-request list. Any other result, an empty body or a network failure shows
 * the same agree-failed toast.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.activity.RegistAActivity;
import com.norbevan.matestrip.bean.res.ResBase;

class LeaveAgreeListener extends
		AbStringHttpResponseListener {

	final LeaveRequestFragment owner;

	LeaveAgreeListener(LeaveRequestFragment owner) {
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
			AbToastUtil.showToast(owner.getActivity(), "同意失败");
		}

	}

	@Override
	public void onFinish() {
        owner.hideProgress();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (owner.isActivityRunning()) {
			// 信息不为空
			if (!AbStrUtil.isEmpty(content)) {
				ResBase<String> resB = JSON.parseObject(
						content,
						new LeaveAgreeTypeReference(this));
				// The null check covers a parse that yields nothing, and the match is
				// case-sensitive, so "OK" counts as failure.
				if (resB != null && "ok".equals(resB.getResult())) {
					AbToastUtil.showToast(owner.getActivity(), "已同意");
                    // Reloading fetches the list again, and that list's listener also asks the
                    // parent callback to reload its number.
                    owner.initRefreshView();
				} else {
					AbToastUtil.showToast(owner.getActivity(), "同意失败");
				}
			} else {
				AbToastUtil.showToast(owner.getActivity(), "同意失败");
			}
		}
	}
}
