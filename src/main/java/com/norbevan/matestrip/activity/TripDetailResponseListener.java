/*
 * Handles the trip detail request: it shows progress on start, parses the reply into the
 * activity's tripResult, and hands over to loadLeader when the request finishes.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class TripDetailResponseListener extends AbStringHttpResponseListener {
    final TripDetailActivity activity;

    TripDetailResponseListener(TripDetailActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.startProgressBar();
    }

    public void onFinish() {
        activity.loadLeader();
    }

    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                // fastjson needs the type reference to build the content as Trip inside ResBase; a
                // body that parses to no content only gets a toast, and tripResult stays as
                // parsed.
                activity.tripResult = JSON.parseObject(content, new TripDetailTypeReference(this));
                if (activity.tripResult == null || activity.tripResult.getContent() == null) {
                    AbToastUtil.showToast(activity, "加载数据错误");
                }
            } else {
                AbToastUtil.showToast(activity, "加载数据错误");
            }
        }
    }

    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            //加载失败
            activity.stopProgressBar();
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
        }
    }
}
