/*
 * HTTP callbacks for deleting a cost from CostDetailActivity. The progress bar runs between
 * onStart and onFinish, and every result is ignored once activity.isRunning is false.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;

class CostDetailDeleteResponseListener extends AbStringHttpResponseListener {

    final CostDetailActivity activity;

    CostDetailDeleteResponseListener(CostDetailActivity activity) {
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
            AbToastUtil.showToast(activity, "删除失败");
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                // The body must parse as the boolean true. Boolean.parseBoolean ignores case, so
                // "TRUE" also passes; any other text, such as "false" or "1", is a failed delete.
                if (Boolean.parseBoolean(content)) {
                    AbToastUtil.showToast(activity, "删除成功");
                    // Only a confirmed delete closes the detail screen.
                    activity.finish();
                } else {
                    AbToastUtil.showToast(activity, "删除失败");
                }
            } else {
                AbToastUtil.showToast(activity, "删除失败");
            }
        }
    }
}
