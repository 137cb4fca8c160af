/*
 * Handles the reply to saving the profile. On success, the server's copy replaces the activity's
 * profile, and a non-empty display name given at construction is copied to the global user. Then
 * either the pending avatar tag is uploaded, or the screen closes with a success toast. On
 * failure, a missing-user error refills the form; anything else shows a failure toast.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.bean.Personal;
import com.norbevan.matestrip.bean.res.ResErrBase;

class UserSettingSaveResponseListener extends AbStringHttpResponseListener {
    final UserSettingActivity activity;
    /**
     * The name sent with this save; an empty name leaves the global display name as it is.
     */
    private final String displayName;

    UserSettingSaveResponseListener(UserSettingActivity activity, String name) {
        this.activity = activity;
        displayName = name;
    }

    public void onStart() {
        activity.startProgressBar();
    }

    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                activity.profile = JSON.parseObject(content, Personal.class);
//                如果昵称不为空，则直接更新全局昵称变量
                if (!AbStrUtil.isEmpty(displayName)) {
                    WApplication.getInstance().getUser().setDisplayName(displayName);
                }

                // A non-empty user_icon_tag on the icon image marks a new avatar still to upload;
                // this branch does not finish the screen.
                if (null != activity.iconImage.getTag(R.id.user_icon_tag)
                        && !AbStrUtil.isEmpty(activity.iconImage.getTag(R.id.user_icon_tag).toString())) { //上传头像
                    AbLogUtil.i(UserSettingActivity.class, "[ICON TAG] : " + activity.iconImage.getTag(R.id.user_icon_tag));
                    activity.uploadAvatar(activity.iconImage.getTag(R.id.user_icon_tag).toString());
                } else {
                    AbToastUtil.showToast(activity, "修改成功");
                    activity.finish();
                }
            } else {
                // An empty body is only logged; the screen stays open with no toast.
                AbLogUtil.e(SystemSettingActivity.class, "content is null");
            }
        }
    }

    public void onFinish() {
        activity.stopProgressBar();
    }

    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
            AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
            // The "{" check keeps non-JSON 400 bodies away from the parser; only the code
            // USER_INFO_NOT_FOUND leads to initData, while other 400s fall through to the failure
            // toast.
            if (400 == statusCode && !AbStrUtil.isEmpty(content) && content.startsWith("{")
                    && "USER_INFO_NOT_FOUND".equals(JSON.parseObject(content, ResErrBase.class).getCode())) { //用户信息不存在
                activity.initData();
            } else {
                AbToastUtil.showToast(activity, "保存失败");
            }
        }
    }
}
