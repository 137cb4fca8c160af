/*
 * HTTP callbacks for loading an existing cost item into CostCreateActivity. A progress dialog is
 * shown on start and removed on finish, and results are ignored once activity.isRunning is false.
 * Failures are logged and switch to the error view. A successful body is parsed by fastjson into
 * ResBase<CostItem> through CostCreateLoadTypeReference.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.bean.CostItem;
import com.norbevan.matestrip.bean.res.ResBase;

class CostCreateLoadResponseListener extends AbStringHttpResponseListener{

    final CostCreateActivity activity;

    CostCreateLoadResponseListener(CostCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        AbDialogUtil.removeDialog(activity);
    }

    @Override
    public void onStart() {
        AbDialogUtil.showProgressDialog(activity, 0, activity.getResources().getString(R.string.progress_text));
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
                // The TypeReference subclass keeps the full generic type at runtime, so fastjson
                // builds a CostItem inside ResBase rather than a plain map.
                ResBase<CostItem> res = JSON.parseObject(content, new CostCreateLoadTypeReference(this));
                // costItem is replaced only by a non-null item, which initData then shows. Without
                // one the error view offers a retry.
                if (res.getContent() != null) {
                    activity.costItem = res.getContent();
                    activity.initData();
                } else {
                    AbToastUtil.showToast(activity, "数据加载失败");
                    activity.showErrView();
                }
            } else {
                // An empty body only shows a toast; unlike a response with null content, it does
                // not switch to the error view.
                AbToastUtil.showToast(activity, "数据加载失败");
            }
        }
    }
}
