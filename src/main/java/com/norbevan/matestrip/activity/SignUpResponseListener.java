/*
 * Handles the trip sign-up request from PersonTravelerSelectActivity. A reply whose ResBase result
 * is "ok" opens PersonBillManagementActivity, passing on the activity's trip id, group id, AA
 * flag, title and process. The selection screen then finishes, so pressing back does not return to
 * it.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class SignUpResponseListener extends AbStringHttpResponseListener {
	private final PersonTravelerSelectActivity activity;
	SignUpResponseListener(PersonTravelerSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// The status code and body go to the log, while the user sees only a generic failure
		// toast.
		if(activity.isRunning) {
			AbLogUtil.e(activity, "[statusCode] : " + statusCode);
			AbLogUtil.e(activity, "[content] : " + content);
			AbToastUtil.showToast(activity, "报名失败");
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
			// An empty body, a null parse result or any result other than "ok" all end in the same
			// failure toast.
			if (!AbStrUtil.isEmpty(content)) {
				ResBase<String> result = JSON.parseObject(content, new SignUpTypeRef(this));
				if (result != null && "ok".equals(result.getResult())) {
					AbToastUtil.showToast(activity, "报名成功");
					activity.startActivity(new Intent(activity, PersonBillManagementActivity.class)
							.putExtra("tripId", activity.tripId)
							.putExtra("groupId", activity.groupId)
							.putExtra("isshowAA", activity.showAA)
							.putExtra("title", activity.title)
							.putExtra("process", activity.process));
					activity.finish();
				} else {
					AbToastUtil.showToast(activity, "报名失败");
				}
			} else {
				AbToastUtil.showToast(activity, "报名失败");
			}
		}
	}
}
