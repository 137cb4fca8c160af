/*
 * Loads the user's Personal profile for LeaderAddTravelerActivity and then calls bindData to fill
 * the screen. A non-empty body is parsed straight into Personal with no wrapper type. An empty
 * body leaves personal as it was but still binds. The progress bar brackets the request, and
 * replies are ignored once the activity stops running.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Personal;

class ProfileCallback extends AbStringHttpResponseListener {

    final LeaderAddTravelerActivity activity;

    ProfileCallback(LeaderAddTravelerActivity activity) {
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
            if (!AbStrUtil.isEmpty(content)) {
                activity.personal = JSON.parseObject(content, Personal.class);
            } else {
                AbLogUtil.i(activity, "content is null");
            }
            activity.bindData();
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            // A 400 status takes the same bindData() path as a success reply.
            if (400 == statusCode) {
                activity.bindData();
            } else {
                // Any failure status other than 400 shows a generic error toast and skips
                // bindData.
                AbToastUtil.showToast(activity, "出错啦");
            }
        }
    }

}
