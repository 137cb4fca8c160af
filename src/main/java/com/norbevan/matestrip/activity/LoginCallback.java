/*
 * Handles the account server's login reply, the first stage before chat login. onStart shows the
 * progress bar and onFinish clears loggingIn whatever the outcome; the progress bar is stopped
 * here only on failure. On failure, a body starting with "{" is read as a JSON error: code
 * USER_LOGIN_FAILED gives the wrong-credentials toast, and every other body gives a generic server
 * error toast. On success, a JSON body yields a User whose session is set to the serialized cookie
 * store, and loginEasemob then receives the user's mobile number, the response's result value, the
 * user and the password.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.testin.agent.TestinAgent;
import com.norbevan.matestrip.bean.User;
import com.norbevan.matestrip.bean.res.ResBase;
import com.norbevan.matestrip.bean.res.ResErrBase;

class LoginCallback extends AbStringHttpResponseListener {
    final LoginActivity activity;
    private final String password;

    LoginCallback(LoginActivity activity, String password) {
        super();
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(activity.isRunning) {
            activity.stopProgressBar();
            AbLogUtil.e(LoginActivity.class, "[statusCode]:" + statusCode);
            AbLogUtil.e(LoginActivity.class, "[content]:" + content);

            if(AbStrUtil.isEmpty(content)) {
                AbToastUtil.showToast(this.activity, "服务器异常,请稍后重试");
                return;
            }

            // The first character is taken only when the body has more than one character, so a
            // one-character body such as "{" is treated as non-JSON and gets the generic toast.
            String first = (content.length() > 1) ? content.substring(0, 1) : "";
            if(!first.equals("{")) {
                AbToastUtil.showToast(this.activity, "服务器异常,请稍后重试");
                return;
            }

            ResErrBase resErrBase = JSON.parseObject(content, ResErrBase.class);
            if("USER_LOGIN_FAILED".equals(resErrBase.getCode())) {
                AbToastUtil.showToast(this.activity, "用户名或密码错误");
            } else {
                AbToastUtil.showToast(this.activity, "服务器异常,请稍后重试");
            }
        }
    }

    @Override
    public void onFinish() {
        this.activity.loggingIn = false;
    }

    @Override
    public void onStart() {
        this.activity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if(this.activity.isRunning) {
            if(AbStrUtil.isEmpty(content)) {
                AbLogUtil.d(LoginActivity.class, "content is null");
                AbToastUtil.showToast(this.activity, "登录失败，请稍后重试");
                return;
            }

            String first = (content.length() > 1) ? content.substring(0, 1) : "";
            if(!first.equals("{")) {
                // A success body that does not start with "{" is parsed as an integer and compared
                // with the ordinal of USER_LOGIN_FAILED; both branches end with the same retry
                // toast.
                int code = Integer.parseInt(content);
                if(code == com.norbevan.matestrip.bean.Error.USER_LOGIN_FAILED.ordinal()) {
                    AbToastUtil.showToast(this.activity, "登录失败，请稍后重试");
                } else {
                    AbLogUtil.d(LoginActivity.class, "content is null");
                    AbToastUtil.showToast(this.activity, "登录失败，请稍后重试");
                }
                return;
            }

            ResBase<User> base = JSON.parseObject(content, new LoginResponseType(this));

            TestinAgent.setUserInfo(base.getContent().getMobile());

            // The HTTP client's cookie store is serialized to a JSON string so that it can travel
            // on the user object as its session.
            String strCookie = JSON.toJSONString(this.activity.getHttp().getCookieStore());

            base.getContent().setSession(strCookie);

            User user = base.getContent();

            this.activity.loginEasemob(user.getMobile(), base.getResult(), user, this.password);
        }
    }
}
