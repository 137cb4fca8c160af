// Stand-in for the com.baidu.location SDK (outside library): receiver of location fixes, written from the app's callers.
package com.baidu.location;

public interface BDLocationListener
{
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
