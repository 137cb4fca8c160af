// Stand-in for the com.tencent.mm.sdk WeChat SDK (outside library): local pay flow with no WeChat app behind it, written from the app's callers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory
{
	private static final String EXTRA_TYPE = "stub_wxapi_resp_type";
	private static final String EXTRA_ERR_CODE = "stub_wxapi_resp_errcode";

	private static volatile boolean paid = false;

	public static IWXAPI createWXAPI(Context context, String appId)
	{
		return new LocalApi(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature)
	{
		return new LocalApi(context);
	}

	/**
	 * TEST ONLY: makes later payments answer paid (ERR_OK) instead of the default unpaid
	 * (ERR_USER_CANCEL). Main code never calls this.
	 */
	public static void setPaidForTest(boolean isPaid)
	{
		paid = isPaid;
	}

	private static class LocalApi implements IWXAPI
	{
		private final Context context;

		LocalApi(Context context)
		{
			this.context = context;
		}

		@Override
		public boolean isWXAppInstalled()
		{
			return true;
		}

		@Override
		public boolean registerApp(String appId)
		{
			return true;
		}

		@Override
		public void unregisterApp()
		{
		}

		/**
		 * A payment request (type 5) opens the app's wxapi.WXPayEntryActivity, a share request (type 2)
		 * its wxapi.WXEntryActivity, with the reply in the extras: a share is sent, a payment unpaid.
		 */
		@Override
		public boolean sendReq(BaseReq req)
		{
			if (req == null || req.getType() != 5 && req.getType() != 2)
				return false;
			boolean pay = req.getType() == 5;
			Intent intent = new Intent();
			intent.setClassName(context, context.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_TYPE, req.getType());
			intent.putExtra(EXTRA_ERR_CODE, paid || !pay ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
			context.startActivity(intent);
			return true;
		}

		/** Hands the reply carried by the intent to handler.onResp; false when the intent carries none. */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
		{
			if (intent == null || !intent.hasExtra(EXTRA_TYPE))
				return false;
			BaseResp resp = new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0));
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
			handler.onResp(resp);
			return true;
		}
	}
}
