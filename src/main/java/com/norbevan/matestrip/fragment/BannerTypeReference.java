package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Banner;
import com.norbevan.matestrip.bean.res.ResList2;

/**
 * Keeps the full ResList2<Banner> type so fastjson can parse the generic list.
 */
class BannerTypeReference extends TypeReference<ResList2<Banner>> {
    final BannerListener owner;

    BannerTypeReference(BannerListener owner) {
        super();
        this.owner = owner;
    }
}
