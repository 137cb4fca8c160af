/*
 * Shows the login_failure_failed string resource as a toast on the UI thread; it is posted when
 * loading local groups or conversations fails after chat login.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.R;

class LoginFailureToastTask implements Runnable {
    final EmLoginCallback callback;

    LoginFailureToastTask(EmLoginCallback emLoginCallback) {
        this.callback = emLoginCallback;
    }

    @Override
    public void run() {
        AbToastUtil.showToast(this.callback.activity, R.string.login_failure_failed);
    }
}
