/*
 * Handles the reply to the leader-picture upload in AuthenticationActivity's chain: the progress
 * bar runs from start to finish, and only a JSON object body whose result is "ok" goes on to
 * verifyIdentity(). Every failure shows the same toast, and none is shown once the activity is no
 * longer running.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AuthLeaderPicResponseListener extends AbStringHttpResponseListener {
    final AuthenticationActivity activity;

    AuthLeaderPicResponseListener(AuthenticationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(this.activity.isRunning) {
            AbLogUtil.e(AuthenticationActivity.class, "[statusCode] : " + statusCode);
            AbLogUtil.e(AuthenticationActivity.class, "[content] : " + content);
            AbToastUtil.showToast(this.activity, "认证提交失败");
        }
    }

    @Override
    public void onFinish() {
        // Runs even when the activity is no longer running, so the bar is always stopped.
        this.activity.stopProgressBar();
    }

    @Override
    public void onStart() {
        this.activity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if(this.activity.isRunning) {
            // A body not starting with { is refused before parsing, so a non-JSON reply gets the
            // toast instead of reaching the parser.
            if(AbStrUtil.isEmpty(content) || !content.startsWith("{")) {
                AbToastUtil.showToast(this.activity, "认证提交失败");
                return;
            }

            JSONObject obj = JSON.parseObject(content);
            if(!"ok".equals(obj.getString("result"))) {
                AbToastUtil.showToast(this.activity, "认证提交失败");
                return;
            }

            this.activity.verifyIdentity();
        }
    }
}
