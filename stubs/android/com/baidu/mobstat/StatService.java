// Stand-in for the com.baidu.mobstat statistics SDK (outside library): no-op, nothing is recorded.
package com.baidu.mobstat;

import android.content.Context;

public class StatService
{
	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}
}
