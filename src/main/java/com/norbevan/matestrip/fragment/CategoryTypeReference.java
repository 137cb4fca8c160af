package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Category;
import com.norbevan.matestrip.bean.res.ResContentList;

/**
 * Keeps the full ResContentList<Category> type so fastjson can parse the generic list.
 */
class CategoryTypeReference extends TypeReference<ResContentList<Category>> {
    final CategoryListener owner;

    CategoryTypeReference(CategoryListener owner) {
        super();
        this.owner = owner;
    }
}
