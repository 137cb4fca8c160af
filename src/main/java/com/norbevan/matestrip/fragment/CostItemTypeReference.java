/*
 * Captures the full generic type ResList<CostItem> so that fastjson can deserialize the cost
 * response into typed CostItem entries.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.CostItem;
import com.norbevan.matestrip.bean.res.ResList;

class CostItemTypeReference extends TypeReference<ResList<CostItem>> {
    final CostItemListener owner;

    CostItemTypeReference(CostItemListener owner) {
        super();
        this.owner = owner;
    }
}
