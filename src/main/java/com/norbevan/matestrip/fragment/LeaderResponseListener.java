/*
 * Handles the leaders-page response for LeaderListFragment. Progress is shown when the request
 * starts; when it finishes, progress is hidden and both refresh indicators are stopped. A
 * non-empty body is parsed with fastjson into a ResList of Leader of HistoryTrip and stored on the
 * fragment. A failure shows the fragment's error view, whose retry button sends the request again.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class LeaderResponseListener extends AbStringHttpResponseListener {
    final LeaderListFragment fragment;

    LeaderResponseListener(LeaderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // Responses that arrive after the activity has stopped running are ignored.
        if (fragment.isActivityRunning()) {
            // 打印错误信息
            AbLogUtil.e(fragment.getActivity(), "[statusCode] : " + statusCode);
            AbLogUtil.e(fragment.getActivity(), "[content] : " + content);
            fragment.showError();
        }
    }

    @Override
    public void onStart() {
        fragment.showProgress();
    }

    @Override
    public void onFinish() {
        fragment.hideProgress();
        fragment.refreshView.onHeaderRefreshFinish();
        fragment.refreshView.onFooterLoadFinish();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (fragment.isActivityRunning()) {
            if (AbStrUtil.isEmpty(content)) {
                // 打印错误信息
                AbLogUtil.i(fragment.getActivity(), "content is null");
                AbToastUtil.showToast(fragment.getActivity(), "加载数据失败");
            } else {
                fragment.leaders = JSON.parseObject(content, new LeaderResponseType(this));
                // A null items array is treated as no more data: the list keeps what it already
                // shows, and only a toast appears.
                if (fragment.leaders.getItems() != null) {
                    fragment.showData(fragment.leaders.getItems(), "还没有领队");
                    fragment.initListView();
                } else {
                    AbToastUtil.showToast(fragment.getActivity(), "没有更多数据了");
                }
            }

        }

    }
}
