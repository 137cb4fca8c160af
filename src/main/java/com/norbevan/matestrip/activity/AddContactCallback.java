/*
 * Handles the server reply to adding a traveler contact from LeaderAddTravelerActivity, reading
 * and writing that activity's fields directly. onStart and onFinish show and hide the activity's
 * progress bar around the request. onSuccess parses the body into a ResBase<String> through
 * AddTravelerResultType and closes the screen only when the result field equals "ok".
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class AddContactCallback extends AbStringHttpResponseListener {

    /**
     * The screen this callback reports to; when its isRunning flag is false, both reply handlers
     * return without touching the UI.
     */
    final LeaderAddTravelerActivity activity;

    AddContactCallback(LeaderAddTravelerActivity activity) {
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
        if (activity.isRunning) {
            ResBase<String> result = null;
            if (!AbStrUtil.isEmpty(content)) {
                result = JSON.parseObject(content, new AddTravelerResultType(this));
                // A null parse, a missing or any other result, or an empty body all show the same
                // failure toast and keep the screen open.
                if (result != null && "ok".equals(result.getResult())) {
                    // When from is 1, the traveler selection screen for the same trip and process
                    // opens before this one closes. LeaderTravelerAddClickListener passes 3, so on
                    // that path the add screen simply closes back to the list.
                    if (1 == activity.from) {
                        activity.startActivity(new Intent(activity, LeaderTravelerSelectActivity.class)
                                .putExtra("tripId", activity.tripId).putExtra("process", activity.process));
                    }
                    AbToastUtil.showToast(activity, "添加成功");
                    activity.finish();
                } else {
                    AbToastUtil.showToast(activity, "添加失败");
                }
            } else {
                AbToastUtil.showToast(activity, "添加失败");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            // A failed request logs the status and body, then shows the same failure toast as a
            // rejected reply.
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            AbToastUtil.showToast(activity, "添加失败");
        }
    }

}
