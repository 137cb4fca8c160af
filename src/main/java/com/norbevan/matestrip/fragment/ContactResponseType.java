/*
 * Subclasses fastjson's TypeReference so the full generic type ResList<Contact> survives erasure
 * and reaches the parser.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

class ContactResponseType extends TypeReference<ResList<Contact>> {
    final ContactResponseListener listener;

    ContactResponseType(ContactResponseListener listener) {
        this.listener = listener;
    }
}
