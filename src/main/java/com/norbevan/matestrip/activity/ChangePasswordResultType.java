/*
 * Type token that lets fastjson parse a reply into ResBase<String> with its generic argument kept;
 * the listener it holds is not read here.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

/**
 * json解析模版类<br/>
 */
class ChangePasswordResultType extends TypeReference<ResBase<String>>
{
	final ChangePasswordResponseListener listener;

	ChangePasswordResultType(ChangePasswordResponseListener listener)
	{
		super();
		this.listener = listener;
	}

}
