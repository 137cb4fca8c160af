/*
 * Subclassing fastjson's TypeReference keeps the full generic type ResBase<String>, so
 * JSON.parseObject can build the reply with a typed result.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class TopicCommentDeleteResultType extends TypeReference<ResBase<String>> {

	private final TopicCommentDeleteListener listener;

	TopicCommentDeleteResultType(TopicCommentDeleteListener listener) {
		this.listener = listener;
	}
}
