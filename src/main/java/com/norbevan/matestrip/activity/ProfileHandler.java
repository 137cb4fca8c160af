/*
 * Handles the profile request for the add-traveler screen. A 400 failure and every success,
 * including one with an empty body, call showProfile, while other failures show an error toast
 * instead. A non-empty body is parsed into Personal and stored on the activity before showProfile
 * runs. An empty body leaves any earlier personal value in place. The progress bar follows onStart
 * and onFinish regardless of isRunning.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Personal;

class ProfileHandler extends AbStringHttpResponseListener {
    final PersonAddTravelerActivity activity;

    ProfileHandler(PersonAddTravelerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(this.activity.isRunning) {
            AbLogUtil.e(this.activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(this.activity, "[content] : " + content);

            // A 400 status is still followed by showProfile, so the screen renders with whatever
            // personal data it already holds.
            if(400 == statusCode) {
                this.activity.showProfile();
            } else {
                AbToastUtil.showToast(this.activity, "出错啦");
            }
        }
    }

    @Override
    public void onFinish() {
        this.activity.stopProgressBar();
    }

    @Override
    public void onStart() {
        this.activity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if(this.activity.isRunning) {
            // 解析数据并处理
            if(AbStrUtil.isEmpty(content)) {
                AbLogUtil.i(this.activity, "content is null");
            } else {
                this.activity.personal = JSON.parseObject(content, Personal.class);
            }

            this.activity.showProfile();

        }
    }
}
