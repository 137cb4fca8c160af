/*
 * Captures ResBase<String> as a generic type for fastjson when parsing the modify reply, and keeps
 * the ModifySubmitHandler that created it.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class ModifyTravelerResultType extends TypeReference<ResBase<String>> {

    final ModifySubmitHandler listener;

    ModifyTravelerResultType(ModifySubmitHandler modifySubmitHandler) {
        super();
        this.listener = modifySubmitHandler;
    }
}
