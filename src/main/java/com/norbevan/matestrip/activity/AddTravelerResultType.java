/*
 * Type token that lets fastjson keep the generic ResBase<String> type when AddContactCallback
 * parses an add-traveler reply.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class AddTravelerResultType extends TypeReference<ResBase<String>> {

    final AddContactCallback listener;

    AddTravelerResultType(AddContactCallback listener) {
        this.listener = listener;
    }

}
