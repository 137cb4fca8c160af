/*
 * Captures the generic type ResList<Contact> for fastjson, so ContactListListener can deserialize
 * the list with its element type intact.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

class ContactListTypeRef extends TypeReference<ResList<Contact>> {
	private final ContactListListener listener;

	ContactListTypeRef(ContactListListener listener) {
		this.listener = listener;
	}
}
