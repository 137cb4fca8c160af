// Stand-in for the com.baidu.location SDK (outside library): a location fix carrying only the city, written from the app's callers.
package com.baidu.location;

public class BDLocation
{
	private final String city;

	public BDLocation(String city)
	{
		this.city = city;
	}

	public String getCity()
	{
		return city;
	}
}
