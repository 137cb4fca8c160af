/*
 * Logs the result of saving the logged-in user to the local table. Zero updated rows is logged as
 * a failure, the same as an error callback.
 */
package com.norbevan.matestrip.activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbLogUtil;

class UserUpdateListener implements AbSqliteStorageListener.AbDataUpdateListener
{
	final LoginListener listener;

	UserUpdateListener(LoginListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onFailure(int errorCode, String msg)
	{
		// Failure logging is skipped once the splash activity stops running.
		if (listener.activity.isRunning)
		{
			AbLogUtil.e(listener.activity, "User update failure");
		}
	}

	@Override
	public void onSuccess(int rowNum)
	{
		if (rowNum > 0)
		{
			AbLogUtil.d(listener.activity, "User update OK");
		}
		else
		{
			AbLogUtil.e(listener.activity, "User update failure");
		}
	}
}
