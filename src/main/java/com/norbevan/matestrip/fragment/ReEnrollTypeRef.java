/*
 * TypeReference subclass that fixes ResBase<String> as the parse target for re-enroll replies.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class ReEnrollTypeRef extends TypeReference<ResBase<String>> {
    final ReEnrollResponseListener listener;

    ReEnrollTypeRef(ReEnrollResponseListener listener){
        this.listener = listener;
    }
}
