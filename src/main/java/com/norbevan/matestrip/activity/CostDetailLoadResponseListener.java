/*
 * HTTP callbacks that load one cost item for CostDetailActivity. The progress bar wraps the
 * request, and network failures switch to the error view for a retry. A non-empty body is parsed
 * into ResBase<CostItem> via CostDetailLoadTypeReference. Nothing runs once activity.isRunning is
 * false.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.CostItem;
import com.norbevan.matestrip.bean.res.ResBase;

class CostDetailLoadResponseListener extends AbStringHttpResponseListener {
    final CostDetailActivity activity;

    CostDetailLoadResponseListener(CostDetailActivity activity) {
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
                ResBase<CostItem> res = JSON.parseObject(content, new CostDetailLoadTypeReference(this));
                // costItem is overwritten even when the response has no content, so the activity
                // then holds null instead of any earlier item.
                activity.costItem = res.getContent();
                if (activity.costItem != null) {
                    activity.bindData();
                } else {
                    AbToastUtil.showToast(activity, "加载数据失败");
                }
            } else {
                // An empty body only shows a toast; no error view is shown.
                AbToastUtil.showToast(activity, "加载数据失败");
            }
        }
    }
}
