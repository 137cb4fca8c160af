/*
 * Handles the server reply to submitting a modified traveler. The progress bar starts in onStart
 * and stops in onFinish whether or not the activity is running, while failure and success handling
 * act only while isRunning holds. Success needs a non-empty body that parses through
 * ModifyTravelerResultType into a ResBase whose result is exactly "ok". That case shows the
 * success toast and finishes the screen; every other reply shows the modify-failed toast and keeps
 * the screen open for another try.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class ModifySubmitHandler extends AbStringHttpResponseListener {
    final ModifyTravelerActivity activity;

    ModifySubmitHandler(ModifyTravelerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(this.activity.isRunning) {
            AbLogUtil.e(this.activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(this.activity, "[content] : " + content);
            AbToastUtil.showToast(this.activity, "修改失败");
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
            if(AbStrUtil.isEmpty(content)) {
                AbToastUtil.showToast(this.activity, "修改失败");
                return;
            }

            ResBase<String> base = JSON.parseObject(content, new ModifyTravelerResultType(this));
            if(base == null || !"ok".equals(base.getResult())) {
                AbToastUtil.showToast(this.activity, "修改失败");
                return;
            }

            AbToastUtil.showToast(this.activity, "修改成功");
            this.activity.finish();
        }
    }
}
