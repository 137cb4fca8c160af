/*
 * Second stage of login: receives the chat-service login result once the server login has produced
 * a user, token and password, and hands the outcome back to LoginActivity. Errors and progress
 * reports are posted to the UI thread through LoginErrorTask and ShowLoadingTask. On success it
 * records the username and token, loads local groups and conversations, then stores the user with
 * its password, the auto-login flag and the login time. Finally it asks the activity to look up
 * the user locally, which continues in LocalUserCallback.
 */
package com.norbevan.matestrip.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.norbevan.WApplication;
import com.norbevan.matestrip.bean.User;

import java.util.Date;

class EmLoginCallback implements EMCallBack {
    final LoginActivity activity;
    private final String username;
    private final String token;
    private final User user;
    private final String password;

    EmLoginCallback(LoginActivity activity, String username, String token, User user, String password) {
        this.activity = activity;
        this.username = username;
        this.token = token;
        this.user = user;
        this.password = password;
    }

    @Override
    public void onError(int code, final String error) {
        if(this.activity.isRunning) {
            this.activity.runOnUiThread(new LoginErrorTask(this, error));
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        // Unlike the other two callbacks, this posts the progress bar even when the activity is no
        // longer running.
        this.activity.runOnUiThread(new ShowLoadingTask(this));
    }

    @Override
    public void onSuccess() {
        if(this.activity.isRunning) {
            // loggingIn is cleared before the group load, so a load failure below still leaves
            // login open to a retry.
            this.activity.loggingIn = false;
            WApplication.getInstance().setUserName(username);
            WApplication.getInstance().setToken(token);
            // ** manually load all local groups and conversations
            try {
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
            } catch(Exception e) {
                e.printStackTrace();
                this.activity.runOnUiThread(new LoginFailureToastTask(this));
                return;
            }
            WApplication.getInstance().setUser(user);
            WApplication.getInstance().getUser().setMt_password(this.password);
            WApplication.getInstance().getUser().setAutoLogin(true);
            WApplication.getInstance().getUser().setLast_login_date(new Date(System.currentTimeMillis()));

            this.activity.queryLocalUser(WApplication.getInstance().getUser());

        }
    }
}
