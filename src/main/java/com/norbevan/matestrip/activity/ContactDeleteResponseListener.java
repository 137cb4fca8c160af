/*
 * Handles the HTTP reply to a contact delete request for the contact management screen. The
 * progress bar starts in onStart and stops in onFinish whatever the outcome. Results reach the
 * screen only while the activity's isRunning flag is set. A non-empty body counts as success: it
 * shows a deleted toast and reloads the contact list. An empty body or a failure shows a
 * delete-failed toast, and a failure also logs the status code and body.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;

class ContactDeleteResponseListener extends AbStringHttpResponseListener {
    final ContactManagementActivity activity;

    ContactDeleteResponseListener(ContactManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            AbToastUtil.showToast(activity, "删除失败");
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
                AbToastUtil.showToast(activity, "删除成功");
                activity.loadContacts();
            } else {
                AbToastUtil.showToast(activity, "删除失败");
            }
        }
    }
}
