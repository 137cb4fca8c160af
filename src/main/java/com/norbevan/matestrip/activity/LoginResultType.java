/*
 * Type token that lets fastjson parse a login reply into ResBase<User>; the listener it holds is
 * not read here.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.User;
import com.norbevan.matestrip.bean.res.ResBase;

/**
 * json解析模版类<br/>
 */
class LoginResultType extends TypeReference<ResBase<User>>
{
	final LoginListener listener;

	LoginResultType(LoginListener listener)
	{
		super();
		this.listener = listener;
	}

}
