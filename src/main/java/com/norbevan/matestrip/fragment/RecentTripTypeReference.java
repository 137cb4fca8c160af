/*
 * Fastjson type token for ResList<Trip>, used by RecentTripResponseListener to parse a
 * recent-trips page with its generic element type.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResList;

class RecentTripTypeReference extends TypeReference<ResList<Trip>> {
	final RecentTripResponseListener tripListener;
	RecentTripTypeReference(RecentTripResponseListener tripListener) {
    	this.tripListener = tripListener;
	}
}
