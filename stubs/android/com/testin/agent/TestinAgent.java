// Stand-in for the com.testin.agent crash-report SDK (outside library): no-op, nothing is reported.
package com.testin.agent;

public class TestinAgent
{
	public static void setUserInfo(String userInfo)
	{
	}
}
