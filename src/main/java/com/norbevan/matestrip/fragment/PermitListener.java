/*
 * Handles the reply to approving an enrollment in PendingEnrollerFragment. Progress is shown on
 * start and hidden on finish. The parsed result decides among three outcomes: PERMIT_OK confirms
 * and reloads the list, ENROLLMENT_FULL reports that the trip is full, and anything else, an empty
 * body or a failure reports that approval failed.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.activity.RegistAActivity;
import com.norbevan.matestrip.bean.res.ResBase;

class PermitListener extends
		AbStringHttpResponseListener {

	final PendingEnrollerFragment owner;

	PermitListener(PendingEnrollerFragment owner) {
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
			AbToastUtil.showToast(owner.getActivity(), "通过失败");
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
						new PermitTypeReference(this));
				// Only the exact token PERMIT_OK counts as success and refreshes the pending list.
				if (resB != null && "PERMIT_OK".equals(resB.getResult())) {
					AbToastUtil.showToast(owner.getActivity(), "已通过");
                    owner.initRefreshView();
				} else if (resB != null && "ENROLLMENT_FULL".equals(resB.getResult())){
					AbToastUtil.showToast(owner.getActivity(), "报名人数已满");
				}
				else {
					AbToastUtil.showToast(owner.getActivity(), "通过失败");
				}
			} else {
				AbToastUtil.showToast(owner.getActivity(), "通过失败");
			}
		}
	}
}
