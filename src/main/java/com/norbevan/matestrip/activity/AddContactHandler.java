/*
 * Handles the server reply to adding a contact from the add-traveler screen. onStart and onFinish
 * show and hide the screen's progress bar without checking whether the activity is still running,
 * while onFailure and onSuccess act only while its isRunning flag holds. A reply counts as success
 * only when the body is non-empty and its parsed result equals "ok". In that case, if the screen
 * was opened with from equal to 1, the bill management screen is restarted with the trip, group,
 * show-AA, title and process extras, and the activity then finishes.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class AddContactHandler extends AbStringHttpResponseListener {
    final PersonAddTravelerActivity activity;

    AddContactHandler(PersonAddTravelerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(this.activity.isRunning) {
            AbLogUtil.e(this.activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(this.activity, "[content] : " + content);
            AbToastUtil.showToast(this.activity, "添加失败");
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
                AbToastUtil.showToast(this.activity, "添加失败");
                return;
            }

            // Parsing goes through PersonAddResultType so fastjson keeps the ResBase<String>
            // generic type; a null parse and any result other than exactly "ok", including a
            // missing one, both lead to the failure toast.
            ResBase<String> base = JSON.parseObject(content, new PersonAddResultType(this));
            if(base == null || !"ok".equals(base.getResult())) {
                AbToastUtil.showToast(this.activity, "添加失败");
                return;
            }

            // Only a from value of 1 reopens bill management; any other value just shows the toast
            // and finishes.
            if(1 == this.activity.from) {
                // 如果跳转过来的,现在我们跳转回去
                this.activity.startActivity(new Intent(this.activity, PersonBillManagementActivity.class).putExtra("tripId", this.activity.tripId)
                        .putExtra("groupId", this.activity.groupId).putExtra("isshowAA", this.activity.isShowAA)
                        .putExtra("title", this.activity.title).putExtra("process", this.activity.process));
            }

            AbToastUtil.showToast(this.activity, "添加成功");
            this.activity.finish();
        }
    }
}
