/*
 * Receives the local database lookup for the logged-in user, then inserts or updates that user and
 * ends the login with a success result. The write is started asynchronously and its outcome is
 * only logged by UserInsertCallback or UserUpdateCallback. The activity sets RESULT_OK and
 * finishes without waiting for that outcome.
 */
package com.norbevan.matestrip.activity;

import android.app.Activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.User;

import java.util.List;

class LocalUserCallback implements AbSqliteStorageListener.AbDataSelectListener {
    final LoginActivity activity;
    private final User user;

    LocalUserCallback(LoginActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // 本地用户查询失败
        if(this.activity.isRunning) {
            AbLogUtil.e(this.activity, msg);
            // A failed lookup only logs and stops the progress bar; no toast is shown and the
            // screen stays open.
            this.activity.stopProgressBar();
        }
    }

    @Override
    public void onSuccess(List<?> userList) {
        if(this.activity.isRunning) {
            // A null or empty list means there is no stored row for this user, so it is inserted;
            // any match leads to an update instead.
            if(userList == null || userList.size() == 0) {
                // 不存在,插入之
                this.activity.storage.insertData(this.user, this.activity.userDao, new UserInsertCallback(this));

            } else {
                // 存在本地用户信息,更新之
                this.activity.storage.updateData(this.user, this.activity.userDao, new UserUpdateCallback(this));
            }

            // 界面跳转
            AbToastUtil.showToast(this.activity, "登录成功");
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
