/*
 * Captures the generic type ResList<Trip> for fastjson, so SearchResultListener can parse search
 * replies into Trip items.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResList;

class SearchResultTypeRef extends TypeReference<ResList<Trip>> {
	private final SearchResultListener listener;
	SearchResultTypeRef(SearchResultListener listener) {
		this.listener = listener;
	}
}
