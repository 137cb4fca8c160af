/*
 * Captures ResBase<String> as a generic type for fastjson when parsing the add-contact reply, and
 * holds the AddContactHandler that created it.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class PersonAddResultType extends TypeReference<ResBase<String>> {

    final AddContactHandler listener;

    PersonAddResultType(AddContactHandler addContactHandler) {
        super();
        this.listener = addContactHandler;
    }
}
