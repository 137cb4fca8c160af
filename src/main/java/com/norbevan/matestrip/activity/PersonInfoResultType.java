/*
 * Type token so fastjson keeps ResBase<PersonInfo> when PersonInfoHandler parses the person info
 * reply.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.PersonInfo;
import com.norbevan.matestrip.bean.res.ResBase;

class PersonInfoResultType extends TypeReference<ResBase<PersonInfo>> {

    final PersonInfoHandler listener;

    PersonInfoResultType(PersonInfoHandler listener) {
        this.listener = listener;
    }

}
