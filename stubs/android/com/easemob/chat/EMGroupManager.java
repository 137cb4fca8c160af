// Stand-in for the com.easemob chat SDK (outside library): group manager with nothing to load, written from the app's callers.
package com.easemob.chat;

public class EMGroupManager
{
	private static final EMGroupManager INSTANCE = new EMGroupManager();

	public static EMGroupManager getInstance()
	{
		return INSTANCE;
	}

	public void loadAllGroups()
	{
	}
}
