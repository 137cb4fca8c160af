/*
 * Captures ResBase<String> so that fastjson can parse the refuse response and its result token.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class RefuseTypeReference extends
		TypeReference<ResBase<String>> {
	final RefuseListener owner;

	RefuseTypeReference(RefuseListener owner) {
		super();
		this.owner = owner;
	}
}
