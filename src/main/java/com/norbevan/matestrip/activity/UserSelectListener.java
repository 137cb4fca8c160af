/*
 * Handles a stored-user query for SplashActivity. The first stored user's mobile and password go
 * to autoLogin. An empty result or a query failure goes straight to navigateNext.
 */
package com.norbevan.matestrip.activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbLogUtil;
import com.norbevan.matestrip.bean.User;

import java.util.List;

class UserSelectListener implements AbSqliteStorageListener.AbDataSelectListener {
	private final SplashActivity activity;
	UserSelectListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String strMsg) {
		if(activity.isRunning) {
			AbLogUtil.e(activity, strMsg);
			activity.navigateNext();
		}
	}

	@Override
	public void onSuccess(List<?> userList) {
		if(activity.isRunning) {
			// Only the first row is used, and any further rows are ignored.
			if (userList != null && userList.size() > 0) {
				User user = (User) userList.get(0);
				activity.autoLogin(user.getMobile(), user.getMt_password());
			} else {
				activity.navigateNext();
			}
		}
	}
}
