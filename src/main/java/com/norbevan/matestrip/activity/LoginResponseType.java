/*
 * Captures the generic type ResBase<User> so fastjson can parse the login reply with User content,
 * and keeps its LoginCallback.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.User;
import com.norbevan.matestrip.bean.res.ResBase;

class LoginResponseType extends TypeReference<ResBase<User>> {
    final LoginCallback listener;

    LoginResponseType(LoginCallback listener) {
        super();
        this.listener = listener;
    }
}
