/*
 * fastjson TypeReference for ResBase of the project's Number bean, named in full because plain
 * Number would mean java.lang.Number.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class NumberResponseType extends TypeReference<ResBase<com.norbevan.matestrip.bean.Number>> {
    final StatusNumberResponseListener parent;

    NumberResponseType(StatusNumberResponseListener parent) {
        this.parent = parent;
    }
}
