/*
 * Type token so fastjson keeps ResList<Trip> when TripsHandler parses a trip page.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResList;

class TripListResultType extends TypeReference<ResList<Trip>> {

    final TripsHandler listener;

    TripListResultType(TripsHandler listener) {
        this.listener = listener;
    }

}
