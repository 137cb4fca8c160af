/*
 * Handles the reply for the list of favorite trips. The JSON body is parsed into the activity's
 * trip list, then its items are shown along with an empty-state message and bound. A missing items
 * field or an empty body shows a toast, and a failed request shows the error view. If the activity
 * is still running, the finish step ends the progress bar and both refresh animations.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class CollectionListResponseListener extends AbStringHttpResponseListener {
    final CollectionActivity activity;

    CollectionListResponseListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (!activity.isRunning) {
            return;
        }
        if (!AbStrUtil.isEmpty(content)) {
            // The type reference keeps the generic Trip type, so the parser builds a ResList<Trip>
            // rather than plain maps.
            activity.tripResList = JSON.parseObject(content, new TripListTypeReference(this));
            // An empty item list still goes to showData with the empty-state text; only a missing
            // items field counts as no more data.
            if (activity.tripResList.getItems() != null) {
                activity.showData(activity.tripResList.getItems(), "还没有收藏线路");
                activity.bindData();
            } else {
                AbToastUtil.showToast(activity, "没有更多数据了");
            }
        } else {
            AbLogUtil.i(activity, "content is null");
            AbToastUtil.showToast(activity, "数据加载失败");
        }

    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (!activity.isRunning) {
            return;
        }
        AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
        AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
        activity.showErrView();
    }

    @Override
    public void onFinish() {
        // Unlike the other finish handlers here, this one leaves the progress bar and refresh view
        // alone once the activity has stopped.
        if (!activity.isRunning) {
            return;
        }
        activity.stopProgressBar();
        activity.refreshView.onHeaderRefreshFinish();
        activity.refreshView.onFooterLoadFinish();
    }

}
