/*
 * HTTP callbacks for submitting a cost from CostCreateActivity. The activity's progress bar starts
 * on start and stops on finish. Every callback does nothing once activity.isRunning is false.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;

class CostCreateSubmitResponseListener extends AbStringHttpResponseListener {

    final CostCreateActivity activity;

    CostCreateSubmitResponseListener(CostCreateActivity activity) {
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
            AbLogUtil.e(AuthenticationActivity.class, "[statusCode] : "
                    + statusCode);
            AbLogUtil.e(AuthenticationActivity.class, "[content] : " + content);
            AbToastUtil.showToast(activity, "提交失败");
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            // Any non-empty body counts as success. The toast depends on whether the activity is
            // editing (modify) or adding, and the activity then closes.
            if (!AbStrUtil.isEmpty(content)) {
                if (activity.modify)
                    AbToastUtil.showToast(activity, "修改成功");
                else
                    AbToastUtil.showToast(activity, "添加成功");
                activity.finish();
            } else {
                // An empty body is reported as a failed submit, and the activity stays open so the
                // user can try again.
                AbToastUtil.showToast(activity, "提交失败");
            }
        }
    }
}
