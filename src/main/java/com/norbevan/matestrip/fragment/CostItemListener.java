/*
 * Handles the cost-list response for CostListFragment. Progress is shown on start. A non-empty
 * body is parsed into owner.costs and builds the list when it carries items; otherwise a toast is
 * shown. When the activity is still running, onFinish hides progress and ends both the header
 * refresh and the footer load on the pull view.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class CostItemListener extends AbStringHttpResponseListener {
    final CostListFragment owner;

    CostItemListener(CostListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.showProgress();
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (owner.isActivityRunning()) {
            AbLogUtil.e(owner.getActivity(), "[statusCode] : " + statusCode);
            AbLogUtil.e(owner.getActivity(), "[content] : " + content);
            // Failure also switches the fragment into its error display, besides logging the
            // status and body.
            owner.showError();
        }
    }

    @Override
    public void onFinish() {
        if (owner.isActivityRunning()) {
            owner.hideProgress();
            // Both the pull-down and the pull-up indicators are closed, because either gesture may
            // have started this request.
            owner.refreshView.onHeaderRefreshFinish();
            owner.refreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (owner.isActivityRunning()) {
            // 信息不为空
            if (!AbStrUtil.isEmpty(content)) {
                owner.costs = JSON.parseObject(content,
                        new CostItemTypeReference(this));
                // A parsed body with a null item list is reported as "no more data" rather than
                // rebuilding the list.
                if (owner.costs.getItems() != null) {
                    owner.initListView();
                } else {
                    AbToastUtil.showToast(owner.getActivity(), "没有更多数据了");
                }
            } else {
                // An empty body is treated as a load failure, distinct from an empty item list.
                AbToastUtil.showToast(owner.getActivity(), "加载数据失败");
            }
        }
    }
}
