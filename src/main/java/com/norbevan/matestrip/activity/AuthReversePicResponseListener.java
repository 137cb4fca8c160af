/*
 * Handles the reply to uploading the reverse-side picture for AuthenticationActivity and chains
 * the next step. Only when the reply's result field is "ok" does it call uploadLeaderPic, so the
 * leader picture upload starts after this one succeeds. Other outcomes show the submission-failed
 * toast, and the progress bar brackets the request.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AuthReversePicResponseListener extends AbStringHttpResponseListener {

    final AuthenticationActivity activity;

    AuthReversePicResponseListener(AuthenticationActivity activity) {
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
    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                // The body is parsed as an untyped JSONObject; only its "result" string is read
                // and compared with "ok".
                JSONObject json = JSON.parseObject(content);
                String result = json.getString("result");
                if (result.equals("ok")) {
                    activity.uploadLeaderPic();
                } else {
                    AbToastUtil.showToast(activity, "认证提交失败");
                }
            } else {
                AbToastUtil.showToast(activity, "认证提交失败");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            // Log entries use the AuthenticationActivity class as their tag rather than the
            // activity instance.
            AbLogUtil.e(AuthenticationActivity.class, "[statusCode] : " + statusCode);
            AbLogUtil.e(AuthenticationActivity.class, "[content] : " + content);
            AbToastUtil.showToast(activity, "认证提交失败");
        }
    }

}
