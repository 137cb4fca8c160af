/*
 * Loads the contact list for LeaderTravelerSelectActivity. A non-empty success body is parsed
 * through ContactListResultType into the activity's contactList field, and bindData then redraws
 * the screen from it. The activity's progress bar brackets the request, and all UI work is skipped
 * once the activity is no longer running.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class FriendsHandler extends AbStringHttpResponseListener {
    final LeaderTravelerSelectActivity activity;

    FriendsHandler(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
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
                // The parsed page replaces the whole previous contactList; an empty body leaves
                // the earlier value in place before bindData runs.
                activity.contactList = JSON.parseObject(content, new ContactListResultType(this));
            } else {
                AbToastUtil.showToast(activity, "获取失败");
            }
            // Every success reply, empty or not, ends in bindData(); a failed request only shows a
            // toast.
            activity.bindData();
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            AbToastUtil.showToast(activity, "获取失败");
        }
    }

}
