/*
 * Captures the generic type ResBase<EnrollInfo> through fastjson's TypeReference, so the enrolment
 * reply parses with typed content.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.EnrollInfo;
import com.norbevan.matestrip.bean.res.ResBase;

class TripEnrollResultType extends TypeReference<ResBase<EnrollInfo>> {

	private final TripEnrollLoadListener listener;

	TripEnrollResultType(TripEnrollLoadListener listener) {
		this.listener = listener;
	}
}
