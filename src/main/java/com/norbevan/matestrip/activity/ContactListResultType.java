/*
 * Type token that keeps the generic ResList<Contact> type when FriendsHandler parses the contact
 * list reply with fastjson.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

class ContactListResultType extends TypeReference<ResList<Contact>> {

    final FriendsHandler listener;

    ContactListResultType(FriendsHandler listener) {
        this.listener = listener;
    }

}
