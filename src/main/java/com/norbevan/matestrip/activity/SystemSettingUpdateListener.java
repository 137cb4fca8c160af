package com.norbevan.matestrip.activity;

import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.UpdateManager;

/**
 * The settings screen's side of the update check. The dialog, the download and the install are
 * UpdateManager's; a network failure is already toasted there.
 */
class SystemSettingUpdateListener implements UpdateManager.UpdateListener {
	final SystemSettingActivity activity;

	SystemSettingUpdateListener(SystemSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateAccepted() {
		//skip
	}

	@Override
	public void onInstalled(boolean force) {
		//skip
	}

	@Override
	public void onError() {
		//skip
	}

	@Override
	public void onNoUpdate() {
		if (activity.isRunning) {
			AbToastUtil.showToast(activity, "当前已是最新版本");
		}
	}
}
