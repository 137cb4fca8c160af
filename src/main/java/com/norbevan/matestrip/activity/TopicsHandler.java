/*
 * Loads a page of topics for LeaderDetailActivity into topicList. It passes the items to setData
 * along with the message shown when the list is empty, then calls bindData. onFinish stops the
 * progress bar and ends both the header refresh and the footer load of pullView, so either pull
 * gesture ends whether the request succeeded or failed.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class TopicsHandler extends AbStringHttpResponseListener {
    final LeaderDetailActivity activity;

    TopicsHandler(final LeaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.stopProgressBar();
        activity.pullView.onHeaderRefreshFinish();
        activity.pullView.onFooterLoadFinish();
    }

    @Override
    public void onStart() {
        activity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                activity.topicList = JSON.parseObject(content, new TopicListResultType(this));
                // When the parsed page has no items list, setData and bindData are skipped and a
                // toast reports that there is no more data.
                if (activity.topicList.getItems() != null) {
                    activity.setData(activity.topicList.getItems(), "还没有发布动态");
                    activity.bindData();
                } else {
                    AbToastUtil.showToast(activity, "没有更多数据了");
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
            // The error view offers a refresh that reloads the list for the current tab.
            activity.showErrView();
        }
    }

}
