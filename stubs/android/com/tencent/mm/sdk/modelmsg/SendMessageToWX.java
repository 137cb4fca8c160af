// Stand-in for the com.tencent.mm.sdk WeChat SDK (outside library): share request, written from the app's callers.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX
{
	public static class Req extends BaseReq
	{
		/** Friend chat. */
		public static final int WXSceneSession = 0;
		/** Moments. */
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType()
		{
			return 2;
		}
	}
}
