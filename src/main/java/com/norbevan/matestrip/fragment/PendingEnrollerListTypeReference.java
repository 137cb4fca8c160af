/*
 * Captures ResList<Contact> so that fastjson can rebuild the pending-enroller list with typed
 * Contact items and a total.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

class PendingEnrollerListTypeReference extends
		TypeReference<ResList<Contact>> {
	final PendingEnrollerListListener owner;

	PendingEnrollerListTypeReference(PendingEnrollerListListener owner) {
		super();
		this.owner = owner;
	}
}
