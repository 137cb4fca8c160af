/*
 * Guards the third tab's action. If the current user is not flagged for auto-login, the login
 * screen opens; otherwise the trend creation screen opens. The flag is set after a successful chat
 * login in EmLoginCallback.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

import com.norbevan.WApplication;

class Tab3ClickListener implements View.OnClickListener {
    final MainActivity activity;

    Tab3ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!WApplication.getInstance().getUser().isAutoLogin()) {// 未登录状态
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.startActivity(new Intent(activity, TrendCreateActivity.class));
        }
    }
}
