/*
 * Runs after the local logout update. When at least one row changed, it logs out of chat through
 * the application using a LogoutEmCallBack. Zero rows or an error shows an operation-failed toast.
 */
package com.norbevan.matestrip.activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbToastUtil;
import com.norbevan.WApplication;

class LogoutDataUpdateListener implements AbSqliteStorageListener.AbDataUpdateListener
{
	final SystemSettingActivity activity;

	LogoutDataUpdateListener(SystemSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String msg)
	{
		if (activity.isRunning)
		{
			AbToastUtil.showToast(activity, "操作失败");
		}
	}

	@Override
	public void onSuccess(int rowNum)
	{
		if (rowNum > 0)
		{
			WApplication.getInstance().logout(new LogoutEmCallBack(this));
		}
		else
		{
			AbToastUtil.showToast(activity, "操作失败");
		}
	}
}
