/*
 * Logs the outcome of updating the logged-in user's stored row, with no visible effect. The
 * failure callback logs only while the login activity runs. A successful call that reports zero
 * affected rows is also logged as a failure, because in that case no stored row matched the user.
 */
package com.norbevan.matestrip.activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbLogUtil;

class UserUpdateCallback implements AbSqliteStorageListener.AbDataUpdateListener {
    final LocalUserCallback listener;

    UserUpdateCallback(LocalUserCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // 用户更新失败
        if(this.listener.activity.isRunning) {
            AbLogUtil.e(this.listener.activity, "User update failure");
        }
    }

    @Override
    public void onSuccess(int rowsCount) {
        // 用户更新成功
        if(rowsCount > 0) {
            AbLogUtil.d(this.listener.activity, "User update OK");

        } else {
            AbLogUtil.e(this.listener.activity, "User update failure");
        }
    }
}
