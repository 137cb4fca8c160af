// Stand-in for the com.tencent.mm.sdk WeChat SDK (outside library): web page to share, written from the app's callers.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject
{
	public String webpageUrl;
}
