/*
 * Captures ResBase<String> as a generic type, so fastjson can parse sign-up replies in
 * SignUpResponseListener.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class SignUpTypeRef extends TypeReference<ResBase<String>> {
	private final SignUpResponseListener listener;
	SignUpTypeRef(SignUpResponseListener listener) {
		this.listener = listener;
	}
}
