/*
 * Carries the generic ResBase<Trip> type so fastjson builds the reply's content as Trip; the
 * listener field is only held.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResBase;

class TripDetailTypeReference extends TypeReference<ResBase<Trip>> {
    final TripDetailResponseListener listener;

    TripDetailTypeReference(TripDetailResponseListener listener) {
        super();
        this.listener = listener;
    }
}
