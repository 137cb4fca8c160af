// Stand-in for the com.baidu.location SDK (outside library): location options, ignored by the local client, written from the app's callers.
package com.baidu.location;

public class LocationClientOption
{
	public void setOpenGps(boolean openGps)
	{
	}

	public void setCoorType(String coorType)
	{
	}

	public void setAddrType(String addrType)
	{
	}
}
