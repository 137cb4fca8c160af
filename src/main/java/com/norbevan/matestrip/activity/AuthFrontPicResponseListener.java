/*
 * Handles the server's reply to the front picture upload. The progress bar runs from start to
 * finish. Only a non-empty JSON body whose result field is "ok" moves on to the reverse picture
 * upload, so the two uploads always run one after the other.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AuthFrontPicResponseListener extends AbStringHttpResponseListener {
    final AuthenticationActivity activity;

    AuthFrontPicResponseListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Drops the reply once the activity has stopped running, so no toast or second upload
        // starts on a closed screen.
        if (!activity.isRunning) {
            return;
        }
        if (!AbStrUtil.isEmpty(content)) {
            JSONObject obj = JSON.parseObject(content);
            String result = obj.getString("result");
            // A missing result field gives null here and counts as a failure, just like any value
            // other than "ok".
            if (!"ok".equals(result)) {
                AbToastUtil.showToast(activity, "认证提交失败");
            } else {
                activity.uploadReversePic();
            }
        } else {
            AbToastUtil.showToast(activity, "认证提交失败");
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (!activity.isRunning) {
            return;
        }
        AbLogUtil.e(AuthenticationActivity.class, "[statusCode] : " + statusCode);
        AbLogUtil.e(AuthenticationActivity.class, "[content] : " + content);
        AbToastUtil.showToast(activity, "认证提交失败");
    }

    @Override
    public void onFinish() {
        // Runs after success and failure alike and has no running check, so the progress bar stops
        // even when the callbacks above returned early.
        activity.stopProgressBar();
    }

}
