/*
 * Handles the reply that updates the current user: the parsed User becomes the application's user,
 * the pending avatar tag is cleared, the form is refreshed, and the screen closes with a success
 * toast.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.bean.User;

class UserSettingUpdateResponseListener extends AbStringHttpResponseListener {
    final UserSettingActivity activity;

    UserSettingUpdateResponseListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.startProgressBar();
    }

    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                User user = JSON.parseObject(content, User.class);
                // The reply is the server's record, without the local login state: keep it, or
                // the profile tab asks for a login again.
                user.setAutoLogin(WApplication.getInstance().getUser().isAutoLogin());
                WApplication.getInstance().setUser(user);
                // Clearing the tag means a later save in UserSettingSaveResponseListener no longer
                // sees an avatar to upload.
                activity.iconImage.setTag(R.id.user_icon_tag, "");
            }
            // This runs even when the body is empty, so the screen still reports success and
            // closes without updating the user.
            activity.initData();
            AbToastUtil.showToast(activity, "修改成功");
//            关闭
            activity.finish();
        }
    }

    public void onFinish() {
        activity.stopProgressBar();
    }

    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
            AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
            // A failure keeps the screen open with the avatar tag still set, so the next
            // successful save uploads it again.
            AbToastUtil.showToast(activity, "保存失败");

        }
    }

}
