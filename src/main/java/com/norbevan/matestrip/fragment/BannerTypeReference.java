package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Banner;
import com.norbevan.matestrip.bean.res.ResContentList;

/**
 * Keeps the full ResContentList<Banner> type so fastjson can parse the generic list.
 */
class BannerTypeReference extends TypeReference<ResContentList<Banner>> {
    final BannerListener owner;

    BannerTypeReference(BannerListener owner) {
        super();
        this.owner = owner;
    }
}
