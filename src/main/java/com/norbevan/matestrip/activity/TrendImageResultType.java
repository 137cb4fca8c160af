/*
 * Captures the generic type ResBase<Image> through fastjson's TypeReference, so an upload reply
 * parses with typed Image content.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.res.ResBase;

class TrendImageResultType extends TypeReference<ResBase<Image>> {
	
	private final TrendImageUploadListener listener;

	TrendImageResultType(TrendImageUploadListener listener) {
		this.listener = listener;
	}
}
