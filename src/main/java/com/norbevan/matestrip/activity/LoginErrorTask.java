/*
 * Runs on the UI thread when chat login fails. It stops the progress bar, clears loggingIn so
 * login can be tried again, logs the login-failed string resource followed by the error text, and
 * shows a retry toast.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.R;

class LoginErrorTask implements Runnable {
    final EmLoginCallback callback;
    private final String error;

    LoginErrorTask(EmLoginCallback emLoginCallback, String error) {
        this.callback = emLoginCallback;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.activity.stopProgressBar();
        this.callback.activity.loggingIn = false;
        AbLogUtil.e(this.callback.activity, this.callback.activity.getString(R.string.Login_failed) + this.error);
        AbToastUtil.showToast(this.callback.activity, "登录失败，请稍后重试");
    }
}
