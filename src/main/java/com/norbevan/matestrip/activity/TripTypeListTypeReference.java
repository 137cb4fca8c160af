package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResList2;

/**
 * Carries the generic ResList2<Trip> type so fastjson builds list elements as Trip. The listener
 * field is only held.
 */
class TripTypeListTypeReference extends TypeReference<ResList2<Trip>> {
    final TripTypeResponseListener listener;

    TripTypeListTypeReference(TripTypeResponseListener listener) {
        super();
        this.listener = listener;
    }
}
