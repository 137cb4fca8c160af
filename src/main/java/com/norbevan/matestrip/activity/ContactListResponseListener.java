/*
 * Handles the HTTP reply that loads the contact list. A non-empty body is parsed with fastjson
 * into a response list of contacts and stored on the activity. An empty body or a failure shows a
 * fetch-failed toast. Progress shows from onStart to onFinish, and nothing touches the screen
 * unless isRunning is set.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class ContactListResponseListener extends AbStringHttpResponseListener {
    final ContactManagementActivity activity;

    ContactListResponseListener(ContactManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            AbToastUtil.showToast(activity, "获取失败");
        }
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
                // The type reference keeps the generic ResList<Contact> type, so fastjson builds
                // Contact elements rather than plain maps.
                activity.contactList = JSON.parseObject(content, new ContactListTypeReference(this));
            } else {
                // contactList keeps whatever value it held before this reply.
                AbToastUtil.showToast(activity, "获取失败");
            }
            // bindData() runs after either branch.
            activity.bindData();
        }
    }
}
