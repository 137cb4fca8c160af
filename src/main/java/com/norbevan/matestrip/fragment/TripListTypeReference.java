/*
 * Fastjson type token for ResList<Trip>, used by TripListResponseListener to parse a trip page
 * with its generic element type.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResList;

class TripListTypeReference extends TypeReference<ResList<Trip>> {
    final TripListResponseListener tripListener;
    TripListTypeReference(TripListResponseListener tripListener){
    	this.tripListener = tripListener;
	}
}
