/*
 * Fastjson type token for parsing the pay-status response into ResBase<Contact>; it also holds the
 * listener that created it.
 */
package com.norbevan.matestrip.wxapi;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResBase;

/**
 * 类型推导器
 */
class PayResultTypeReference extends TypeReference<ResBase<Contact>> 
{
	/**关联的监听类*/
	final PayStatusListener listener;
	

	/**
	 * listener：关联的监听类
	 */
	PayResultTypeReference(PayStatusListener listener) 
	{
		this.listener=listener;
	}
}
