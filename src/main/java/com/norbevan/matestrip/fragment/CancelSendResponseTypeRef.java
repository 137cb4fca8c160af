/*
 * TypeReference subclass whose generic argument ResBase<String> lets fastjson parse cancel-send
 * replies into a typed result.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class CancelSendResponseTypeRef extends TypeReference<ResBase<String>> {
    final CancelSendResponseListener listener;

    CancelSendResponseTypeRef(CancelSendResponseListener listener){
        this.listener = listener;
    }
}
