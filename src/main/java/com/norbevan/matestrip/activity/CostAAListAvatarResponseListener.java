/*
 * Handles the HTTP reply that loads the members shown on the cost split list. A non-empty body is
 * parsed as a JSON array of Avatar into the activity's avatars. An empty body sets an empty list
 * instead, and both paths then call bindData. A failure is only logged, with no toast and no
 * bindData, so avatars keeps its earlier value. The progress bar runs from onStart to onFinish,
 * and nothing is touched unless isRunning is set.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Avatar;

import java.util.ArrayList;

class CostAAListAvatarResponseListener extends AbStringHttpResponseListener {
    final CostAAListActivity costAAListActivity;

    CostAAListAvatarResponseListener(CostAAListActivity costAAListActivity) {
        this.costAAListActivity = costAAListActivity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (costAAListActivity.isRunning) {
            AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
            AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
        }
    }

    @Override
    public void onFinish() {
        costAAListActivity.stopProgressBar();
    }

    @Override
    public void onStart() {
        costAAListActivity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (costAAListActivity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                // bindData() shows the parsed members.
                costAAListActivity.avatars = JSON.parseArray(content, Avatar.class);
                costAAListActivity.bindData();
            } else {
                // An empty body gives an empty list instead of null, shown as the empty message.
                costAAListActivity.avatars = new ArrayList<>();
                AbLogUtil.i(SystemSettingActivity.class, "content is null");
                costAAListActivity.bindData();
            }
        }
    }
}
