/*
 * Type token that lets fastjson parse a comment-list reply into ResList<Comment> with its generic
 * argument kept; the listener it holds is not read here.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.res.ResList;

/**
 * json解析模版类<br/>
 */
class CommentListResultType extends TypeReference<ResList<Comment>>
{
	final CommentListResponseListener listener;

	CommentListResultType(CommentListResponseListener listener)
	{
		super();
		this.listener = listener;
	}

}
