/*
 * HTTP callbacks for sending feedback from FeedbackActivity. The progress bar runs between onStart
 * and onFinish, and results are dropped once activity.isRunning is false.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;

class FeedbackSubmitResponseListener extends AbStringHttpResponseListener {

    final FeedbackActivity activity;

    FeedbackSubmitResponseListener(FeedbackActivity activity) {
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
            AbLogUtil.e(FeedbackActivity.class, "[statusCode]:" + statusCode);
            AbLogUtil.e(FeedbackActivity.class, "[content]:" + content);
            // Transport or server errors give a generic server-error toast and keep the screen
            // open so the user can resend.
            AbToastUtil.showToast(activity, "服务器异常,请稍后重试");
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            // Success needs a body that reads true, in any case. A null or empty body parses as
            // false and is reported as a failed submit.
            if (Boolean.parseBoolean(content)) {
                AbToastUtil.showToast(activity, "提交成功");
                activity.finish();
            } else {
                AbToastUtil.showToast(activity, "提交失败");
            }
        }
    }
}
