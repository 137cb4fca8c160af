// Stand-in for the com.baidu.location SDK (outside library): reports one fixed city per start(), no positioning service, written from the app's callers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient
{
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context)
	{
	}

	public void registerLocationListener(BDLocationListener listener)
	{
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option)
	{
	}

	/**
	 * Posts one fix to the main looper: the city is the system property baidu.location.city,
	 * or 北京市 when unset. Nothing is delivered if stop() runs first.
	 */
	public void start()
	{
		started = true;
		final BDLocation location = new BDLocation(System.getProperty("baidu.location.city", "北京市"));
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (!started)
					return;
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(location);
			}
		});
	}

	public void stop()
	{
		started = false;
	}
}
