// Stand-in for the com.tencent.mm.sdk WeChat SDK (outside library): base type of requests, written from the app's callers.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq
{
	public abstract int getType();
}
