/*
 * HTTP callbacks for checking the SMS code on FindPwdActivity. A successful check leads straight
 * into resetPassword, so the reset request follows only a verified code. onFinish clears
 * activity.validating, so the flag is false again whichever way the request ends.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResErrBase;

class FindPwdVerifyResponseListener extends AbStringHttpResponseListener {

    final FindPwdActivity activity;

    FindPwdVerifyResponseListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.stopProgressBar();
        activity.validating = false;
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
            // Two known JSON error codes map to toasts, one for a wrong code and one for an
            // expired code. Any other body gets no toast.
            if (!AbStrUtil.isEmpty(content) && content.startsWith("{")) {
                ResErrBase res = JSON.parseObject(content, ResErrBase.class);
                if ("INVALID_CONFIRMATION_TOKEN".equals(res.getCode())) {
                    AbToastUtil.showToast(activity, "错误的验证码");
                } else if ("TOKEN_TIME_OUT".equals(res.getCode())) {
                    AbToastUtil.showToast(activity, "验证码已失效");
                }
            }
            // The retry button is shown for every failure, including non-JSON bodies.
            activity.showRetryButton();
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            activity.resetPassword();
        }
    }
}
