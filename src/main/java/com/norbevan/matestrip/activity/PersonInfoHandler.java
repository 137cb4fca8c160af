/*
 * Loads a person's basic info for LeaderDetailActivity, then starts the first list load. A
 * non-empty reply is parsed through PersonInfoResultType into personInfo. From there, from 1 loads
 * trips and other from values load topics, matching what TabClickListener shows on tab 0. A failed
 * request shows the error view, whose refresh button calls initData again while personInfo is
 * still null.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class PersonInfoHandler extends AbStringHttpResponseListener {

    final LeaderDetailActivity activity;

    PersonInfoHandler(LeaderDetailActivity activity) {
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
                activity.personInfo = JSON.parseObject(content, new PersonInfoResultType(this));
                // The list loaded here is the one TabClickListener ties to tab 0 for the same from
                // value.
                if (1 == activity.from) {
                    activity.loadTrips();
                } else {
                    activity.loadTopics();
                }
            } else {
                AbLogUtil.i(activity, "content is null");
                AbToastUtil.showToast(activity, "加载数据失败");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            // A failed request shows the error view, while an empty body only logs and shows a
            // toast.
            activity.showErrView();
        }
    }

}
