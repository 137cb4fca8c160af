// Stand-in for the com.tencent.mm.sdk WeChat SDK (outside library): shared message, written from the app's callers.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage
{
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject)
	{
		this.mediaObject = mediaObject;
	}
}
