/*
 * HTTP callbacks for requesting an SMS code on FindPwdActivity. On success the send and retry
 * buttons give way to the countdown view. The countdown then starts, agreed is set and a toast
 * confirms the send. On failure it only logs, unless the body is a JSON error.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResErrBase;

class FindPwdSendCodeResponseListener extends AbStringHttpResponseListener {

    final FindPwdActivity activity;

    FindPwdSendCodeResponseListener(FindPwdActivity activity) {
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
            AbLogUtil.e(FindPwdActivity.class, "[statusCode]:" + statusCode);
            AbLogUtil.e(FindPwdActivity.class, "[content]:" + content);
            // The body is parsed as ResErrBase only when it looks like a JSON object. Plain-text
            // or empty error bodies are logged without a toast.
            if (!AbStrUtil.isEmpty(content) && content.startsWith("{")) {
                ResErrBase res = JSON.parseObject(content, ResErrBase.class);
                // Only the MOBILE_NOTYET_REGISTERED code gets a toast; any other error code
                // produces only the log lines.
                if ("MOBILE_NOTYET_REGISTERED".equals(res.getCode())) {
                    AbToastUtil.showToast(activity, "手机尚未注册");
                }
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            activity.sendSmsButton.setVisibility(View.GONE);
            activity.retryButton.setVisibility(View.GONE);
            activity.countdownView.setVisibility(View.VISIBLE);
            activity.startCountdown();
            activity.agreed = true;
            AbToastUtil.showToast(activity, "验证码已发送");
        }
    }
}
