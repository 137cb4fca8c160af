/*
 * Loads the personal record for the authentication screen. A non-empty reply is parsed into a
 * Personal object and an empty one gives a blank Personal; either way initData then fills the
 * screen. A failed request shows the error view instead.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Personal;

class PersonalInfoResponseListener extends AbStringHttpResponseListener {
    final AuthenticationActivity activity;

    PersonalInfoResponseListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (!activity.isRunning) {
            return;
        }
        if (!AbStrUtil.isEmpty(content)) {
            activity.personal = JSON.parseObject(content, Personal.class);
        } else {
            // A fresh object lets initData run on an empty body instead of reading a null personal
            // field.
            activity.personal = new Personal();
            AbLogUtil.i(SystemSettingActivity.class, "content is null");
        }
        activity.initData();
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (!activity.isRunning) {
            return;
        }
        AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
        AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
        activity.showErrView();
    }

    @Override
    public void onFinish() {
        // Called after success and failure alike, with no running check, so the progress bar stops
        // in both cases.
        activity.stopProgressBar();
    }

}
