/*
 * Type token that lets fastjson parse a comment-post reply into ResBase<String>; the listener it
 * holds is not read here.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

/**
 * json解析模版类<br/>
 */
class CommentPostResultType extends TypeReference<ResBase<String>>
{
	final CommentPostResponseListener listener;

	CommentPostResultType(CommentPostResponseListener listener)
	{
		super();
		this.listener = listener;
	}

}
