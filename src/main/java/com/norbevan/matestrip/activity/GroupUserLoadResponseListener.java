/*
 * HTTP callbacks that load the member list for GroupUserActivity. The body is parsed as a JSON
 * array of Avatar. The list goes to setData with an empty-list message, and then to bindData.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Avatar;

class GroupUserLoadResponseListener extends AbStringHttpResponseListener {

    final GroupUserActivity activity;

    GroupUserLoadResponseListener(GroupUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.stopProgressBar();
        // Both pull-to-refresh finish calls run after every request, so the indicator is cleared
        // whether a header refresh or a footer load started it.
        activity.pullView.onHeaderRefreshFinish();
        activity.pullView.onFooterLoadFinish();
    }

    @Override
    public void onStart() {
        activity.startProgressBar();
    }

    @Override
    public void onFailure(int statusCode, String content,
                          Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(activity, "[statusCode] : "
                    + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            activity.showErrView();
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                // avatars is replaced before the null check, so a null parse result drops the
                // previous list reference even though the view is not rebound.
                activity.avatars = JSON.parseArray(content, Avatar.class);
                if (activity.avatars != null) {
                    activity.setData(activity.avatars, "还没有成员");
                    activity.bindData();
                } else {
                    AbToastUtil.showToast(activity, "数据加载失败");
                }
            } else {
                AbLogUtil.i(activity, "content is null");
                AbToastUtil.showToast(activity, "数据加载失败");
            }
        }
    }
}
