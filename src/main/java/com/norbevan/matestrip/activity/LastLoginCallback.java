/*
 * Receives the result of a SQLite select for stored users and prefills LoginActivity's phone field
 * with the first user's mobile number.
 */
package com.norbevan.matestrip.activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbLogUtil;
import com.norbevan.matestrip.bean.User;

import java.util.List;

class LastLoginCallback implements AbSqliteStorageListener.AbDataSelectListener {

    final LoginActivity activity;

    LastLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content) {
        if (activity.isRunning) {
            AbLogUtil.e(activity, content);
        }
    }

    @Override
    public void onSuccess(List<?> items) {
        if (items != null && items.size() > 0) {
            // Only the first row is read, and it is cast to User, so the select behind this
            // listener must return User objects.
            User user = (User) items.get(0);
            activity.phoneInput.setText(user.getMobile());
        } else {
            AbLogUtil.e(activity, "user list is null");
        }
    }
}
