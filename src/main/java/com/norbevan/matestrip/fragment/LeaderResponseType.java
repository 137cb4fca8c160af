/*
 * Captures the nested generic type ResList<Leader<HistoryTrip>> as a fastjson TypeReference, so
 * parsing builds Leader items with HistoryTrip contents.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.HistoryTrip;
import com.norbevan.matestrip.bean.Leader;
import com.norbevan.matestrip.bean.res.ResList;

class LeaderResponseType extends TypeReference<ResList<Leader<HistoryTrip>>> {
    final LeaderResponseListener listener;

    LeaderResponseType(LeaderResponseListener listener) {
        this.listener = listener;
    }
}
