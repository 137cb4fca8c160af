/*
 * Captures ResBase<String> as a generic type, so fastjson can deserialize the registration reply
 * in RegisterListener.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class RegisterResultTypeRef extends TypeReference<ResBase<String>> {
	private final RegisterListener listener;
	RegisterResultTypeRef(RegisterListener listener) {
		this.listener = listener;
	}
}
