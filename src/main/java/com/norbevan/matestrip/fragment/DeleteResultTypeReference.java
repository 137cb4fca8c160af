/*
 * Captures ResBase<String> as a fastjson type token, so DeleteTopicResponseListener can parse a
 * delete reply with its generic content type.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class DeleteResultTypeReference extends TypeReference<ResBase<String>> {
	final DeleteTopicResponseListener deleteListener;
	DeleteResultTypeReference(DeleteTopicResponseListener deleteListener) {
    	this.deleteListener = deleteListener;
    }
}
