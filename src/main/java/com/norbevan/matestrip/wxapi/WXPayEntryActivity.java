/*
 * Receives WeChat pay callbacks and then asks the server for the order's status. onCreate and
 * onNewIntent hand each intent to an IWXAPI, and onResp calls checkPayStatus for pay responses.
 * The reply to that GET request goes to a PayStatusListener, which shows a toast and finishes this
 * activity. The order queried is the static orderId, which the listener resets to 0 after a reply.
 */
package com.norbevan.matestrip.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norbevan.matestrip.base.WBaseActivity;

/**
 * 支付后自动跳转的类
 */
public class WXPayEntryActivity extends WBaseActivity implements IWXAPIEventHandler 
{
	private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Here the API is created with a null app id, unlike in the share callback activity.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) 
	{
        super.onNewIntent(intent);
        
        setIntent(intent);
        wxApi.handleIntent(intent, this);
	}
	
	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) 
	{
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) 
	{
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity","onPayFinish, errCode = " + resp.errCode);

		// 5 为微信支付的响应类型
		if(resp.getType() == 5)
		    checkPayStatus();
	}
	
	// 向服务器查询订单的支付状态
	private void checkPayStatus()
    {
		getHttp().get("https://api.payhost.example:443/api/pay/weChatPay/checkPay?orderId=" + orderId,new PayStatusListener(this));
    }

	/** 待查询支付状态的订单号 */
	public static long orderId=0;
	
    @Override
    protected void initView()
    {
    }

    @Override
    protected void initData() 
    {
    }
}
