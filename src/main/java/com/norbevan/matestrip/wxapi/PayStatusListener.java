/*
 * Handles the HTTP reply to the order-status query that WXPayEntryActivity sends after a pay
 * response. onStart and onFinish drive the activity's progress bar, and onSuccess parses the body
 * into a ResBase and shows a toast. A result of "error" and any other result both reset the shared
 * static orderId to 0 and close the activity. An empty body or a request failure only shows a
 * toast and leaves the activity open.
 */
package com.norbevan.matestrip.wxapi;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResBase;

/**
 * 支付状态回调服务类
 */
class PayStatusListener extends AbStringHttpResponseListener
{
	/**对外界的上下文引用*/
	final WXPayEntryActivity activity;
	

	/**
	 * activity：对外界的上下文引用
	 */
	PayStatusListener(WXPayEntryActivity activity) 
	{
		this.activity=activity;
	}
	
	@Override
	public void onFailure(int statusCode, String content,Throwable error) 
	{
		// Logging and toasts happen only while the activity's isRunning flag is set.
		if(activity.isRunning)
		{
			AbLogUtil.e(activity,"[statusCode] : "+statusCode);
			AbLogUtil.e(activity,"[content] : "+content);
			AbToastUtil.showToast(activity, "支付失败");
		}
	}

	@Override
	public void onFinish() 
	{
		activity.stopProgressBar();
	}

	@Override
	public void onStart() 
	{
		activity.startProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content) 
	{
		if(activity.isRunning)
		{
			if(!AbStrUtil.isEmpty(content))
	        {
	        	ResBase<Contact> res=JSON.parseObject(content,new PayResultTypeReference(this));
	        	
	        	if(res.getResult().equals("error"))
	        	{
	        		AbToastUtil.showToast(activity, "支付失败");
	        		WXPayEntryActivity.orderId=0;
	        		activity.finish();
	        	}
	        	else
	        	{
	        		//支付成功
	        		AbToastUtil.showToast(activity, "支付成功");
	        		WXPayEntryActivity.orderId=0;
	        		activity.finish();
	        	}
	        }
	        else
	        {
	        	//返回数据失败
	        	AbToastUtil.showToast(activity, "支付失败");
	        }
		}
	}
}
