/*
 * HTTP callbacks for the final password reset on FindPwdActivity. onFinish stops both the SMS
 * countdown and the progress bar, whatever the result. On failure it logs, shows a toast and shows
 * the retry button; on success it shows a toast and closes the activity.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;

class FindPwdResetResponseListener extends AbStringHttpResponseListener {

    final FindPwdActivity activity;

    FindPwdResetResponseListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.stopCountdown();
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
            AbLogUtil.e(FindPwdActivity.class, "[statusCode]:" + statusCode);
            AbLogUtil.e(FindPwdActivity.class, "[content]:" + content);
            AbToastUtil.showToast(activity, "密码重置失败");
            activity.showRetryButton();
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Any call to onSuccess counts as a completed reset; the response content is not read.
        if (activity.isRunning) {
            AbToastUtil.showToast(activity, "密码重置成功");
            activity.finish();
        }
    }
}
