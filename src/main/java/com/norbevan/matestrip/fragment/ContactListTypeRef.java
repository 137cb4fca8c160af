/*
 * TypeReference subclass that fixes ResList<Contact> as the target type, so fastjson builds a
 * typed contact list from the reply.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

class ContactListTypeRef extends TypeReference<ResList<Contact>> {
    final ContactListResponseListener listener;

    ContactListTypeRef(ContactListResponseListener listener){
        this.listener = listener;
    }
}
