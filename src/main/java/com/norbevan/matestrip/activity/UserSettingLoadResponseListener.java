/*
 * Loads the user's profile into the activity. A reply body becomes the profile, while an empty
 * body or a 400 status gives a new empty Personal. Any of these leads to initData filling the
 * form; other failures show the error view.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Personal;

class UserSettingLoadResponseListener extends AbStringHttpResponseListener {
    final UserSettingActivity activity;

    UserSettingLoadResponseListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.startProgressBar();
    }

    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                activity.profile = JSON.parseObject(content, Personal.class);
            } else {
                // A blank profile lets the form work, and also the save click, which skips a null
                // profile.
                activity.profile = new Personal();
                AbLogUtil.i(SystemSettingActivity.class, "content is null");
            }

            //显示数据
            activity.getWTitle().getRightButton(0).setVisibility(View.VISIBLE);
            activity.initData();
        }
    }

    public void onFinish() {
        activity.stopProgressBar();
    }

    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            //加载失败
            if (400 == statusCode) {
                activity.profile = new Personal();
                activity.initData();
            } else {
                AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
                AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
                activity.showErrView();
            }
        }
    }
}
