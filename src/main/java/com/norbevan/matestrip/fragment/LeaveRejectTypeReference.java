/*
 * Captures ResBase<String> so that fastjson can parse the reject-leave response into a typed
 * result.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class LeaveRejectTypeReference extends
		TypeReference<ResBase<String>> {
	final LeaveRejectListener owner;

	LeaveRejectTypeReference(LeaveRejectListener owner) {
		super();
		this.owner = owner;
	}
}
