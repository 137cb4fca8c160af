/*
 * Captures the generic type ResBase<Leader> through fastjson's TypeReference, so the leader reply
 * parses with typed content.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Leader;
import com.norbevan.matestrip.bean.res.ResBase;

class TripLeaderResultType extends TypeReference<ResBase<Leader>> {

	private final TripLeaderLoadListener listener;

	TripLeaderResultType(TripLeaderLoadListener listener) {
		this.listener = listener;
	}
}
