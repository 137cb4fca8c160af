/*
 * Handles the sign-up reply after LeaderTravelerSelectActivity submits the chosen contacts. The
 * body is parsed through SignUpResultType. On an "ok" result it shows a success toast, opens
 * LeaderBillManagementActivity with the trip, group, AA flag, title and process, and finishes, so
 * back does not return to the selection list. A null parse, a non-ok result, an empty body and a
 * failed request all show the same failure toast and keep the screen open.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class SubmitHandler extends AbStringHttpResponseListener {

    final LeaderTravelerSelectActivity activity;

    SubmitHandler(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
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
        // Replies arriving after the activity stops running are dropped, so no toast or navigation
        // starts from it.
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                ResBase<String> result = JSON.parseObject(content, new SignUpResultType(this));
                if (result != null && "ok".equals(result.getResult())) {
                    AbToastUtil.showToast(activity, "报名成功");
                    activity.startActivity(new Intent(activity, LeaderBillManagementActivity.class)
                            .putExtra("tripId", activity.tripId)
                            .putExtra("groupId", activity.groupId)
                            .putExtra("isshowAA", activity.isShowAA)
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

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            AbToastUtil.showToast(activity, "报名失败");
        }
    }

}
