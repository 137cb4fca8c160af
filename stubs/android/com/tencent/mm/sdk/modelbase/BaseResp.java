// Stand-in for the com.tencent.mm.sdk WeChat SDK (outside library): reply handed back to the app's entry activities, written from the app's callers.
package com.tencent.mm.sdk.modelbase;

public class BaseResp
{
	public static class ErrCode
	{
		public static final int ERR_OK = 0;
		public static final int ERR_COMM = -1;
		public static final int ERR_USER_CANCEL = -2;
		public static final int ERR_SENT_FAILED = -3;
		public static final int ERR_AUTH_DENIED = -4;
		public static final int ERR_UNSUPPORT = -5;
	}

	public int errCode;

	private final int type;

	public BaseResp(int type)
	{
		this.type = type;
	}

	/** Type of the request this replies to; 5 is a payment. */
	public int getType()
	{
		return type;
	}
}
