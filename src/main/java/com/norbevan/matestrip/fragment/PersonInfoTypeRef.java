/*
 * TypeReference subclass that fixes ResBase<PersonInfo> as the parse target, so fastjson fills
 * content with a typed PersonInfo.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.PersonInfo;
import com.norbevan.matestrip.bean.res.ResBase;

class PersonInfoTypeRef extends TypeReference<ResBase<PersonInfo>> {
    final PersonInfoResponseListener listener;

    PersonInfoTypeRef(PersonInfoResponseListener listener){
        this.listener = listener;
    }
}
