/*
 * Subclass of fastjson's TypeReference that captures ResList<Contact> as the target type when the
 * contact list reply is parsed.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

class ContactListTypeReference extends TypeReference<ResList<Contact>> {
    final ContactListResponseListener listener;

    ContactListTypeReference(ContactListResponseListener listener) {
        this.listener = listener;
    }
}
