/*
 * Captures ResList<Trip> as a full generic type for JSON parsing, and holds a reference to the
 * listener that created it.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResList;

class TripListTypeReference extends TypeReference<ResList<Trip>> {
    final CollectionListResponseListener listener;

    TripListTypeReference(CollectionListResponseListener listener) {
        this.listener = listener;
    }
}
