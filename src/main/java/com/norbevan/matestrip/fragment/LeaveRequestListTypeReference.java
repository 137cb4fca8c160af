/*
 * Captures ResList<Contact> so that fastjson can rebuild the leave-request list with typed Contact
 * items and a total.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

class LeaveRequestListTypeReference extends
		TypeReference<ResList<Contact>> {
	final LeaveRequestListListener owner;

	LeaveRequestListTypeReference(LeaveRequestListListener owner) {
		super();
		this.owner = owner;
	}
}
