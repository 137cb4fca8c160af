package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResContentList;

/**
 * Carries the generic ResContentList<Trip> type so fastjson builds list elements as Trip. The listener
 * field is only held.
 */
class TripTypeListTypeReference extends TypeReference<ResContentList<Trip>> {
    final TripTypeResponseListener listener;

    TripTypeListTypeReference(TripTypeResponseListener listener) {
        super();
        this.listener = listener;
    }
}
