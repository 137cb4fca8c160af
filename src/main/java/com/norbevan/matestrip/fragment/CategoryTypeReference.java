package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Category;
import com.norbevan.matestrip.bean.res.ResList2;

/**
 * Keeps the full ResList2<Category> type so fastjson can parse the generic list.
 */
class CategoryTypeReference extends TypeReference<ResList2<Category>> {
    final CategoryListener owner;

    CategoryTypeReference(CategoryListener owner) {
        super();
        this.owner = owner;
    }
}
