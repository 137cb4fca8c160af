/*
 * Fastjson TypeReference subclass that fixes the parse target to ResBase<CostItem>; it also keeps
 * the listener that created it.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.CostItem;
import com.norbevan.matestrip.bean.res.ResBase;

class CostCreateLoadTypeReference extends TypeReference<ResBase<CostItem>> {

    final CostCreateLoadResponseListener listener;

    CostCreateLoadTypeReference(CostCreateLoadResponseListener listener) {
        this.listener = listener;
    }
}
