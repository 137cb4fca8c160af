/*
 * Receives WeChat share callbacks. initData builds an IWXAPI with the application's WeChat app id
 * and passes it the launching intent, and onNewIntent does the same for later intents, so the SDK
 * calls onResp. onResp maps the response code to a toast and then closes the activity.
 */
package com.norbevan.matestrip.wxapi;

import android.content.Intent;

import com.ab.util.AbToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norbevan.WApplication;
import com.norbevan.matestrip.base.WBaseActivity;

/**
 *  微信分享回调的类
 */
public class WXEntryActivity extends WBaseActivity implements IWXAPIEventHandler 
{
    private IWXAPI wxApi;
	
    @Override
    protected void initView() 
    {
    }
    
	@Override
	protected void initData() 
	{
    	wxApi=WXAPIFactory.createWXAPI(this, WApplication.getInstance().weChatAppId,false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest callback intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) 
	{
	}

	@Override
	public void onResp(BaseResp baseResp) 
	{
		String result=null;
		
		switch(baseResp.errCode)
		{
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result="认证失败";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result="分享取消";
			break;
		case BaseResp.ErrCode.ERR_OK:
			result="分享成功";
			break;
		// Codes not matched above land here, so result is never null when the toast check runs.
		default:
			result="未知错误";
			break;
		}
		
		if(result!=null)
			AbToastUtil.showToast(this, result);
		
		finish();
	}
}
