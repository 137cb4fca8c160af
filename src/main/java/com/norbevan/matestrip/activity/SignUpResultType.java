/*
 * Type token so fastjson keeps ResBase<String> when SubmitHandler parses the sign-up reply.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class SignUpResultType extends TypeReference<ResBase<String>> {

    final SubmitHandler listener;

    SignUpResultType(SubmitHandler listener) {
        this.listener = listener;
    }

}
