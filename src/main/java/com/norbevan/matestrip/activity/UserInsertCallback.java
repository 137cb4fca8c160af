/*
 * Logs the outcome of inserting the logged-in user into local storage, with nothing shown on
 * screen. Failures are logged only while the login activity runs, whereas success is logged
 * regardless, because LocalUserCallback finishes the activity without waiting for this callback.
 */
package com.norbevan.matestrip.activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbLogUtil;

class UserInsertCallback implements AbSqliteStorageListener.AbDataInsertListener {
    final LocalUserCallback listener;

    UserInsertCallback(LocalUserCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // 用户插入失败
        if(this.listener.activity.isRunning) {
            AbLogUtil.e(this.listener.activity, msg);
        }
    }

    @Override
    public void onSuccess(long insertId) {
        // 用户插入成功
        AbLogUtil.d(this.listener.activity, "User insert OK");
    }
}
