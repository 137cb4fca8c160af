/*
 * Captures ResBase<String> so that fastjson can parse the agree-leave response with its string
 * result.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class LeaveAgreeTypeReference extends
		TypeReference<ResBase<String>> {
	final LeaveAgreeListener owner;

	LeaveAgreeTypeReference(LeaveAgreeListener owner) {
		super();
		this.owner = owner;
	}
}
