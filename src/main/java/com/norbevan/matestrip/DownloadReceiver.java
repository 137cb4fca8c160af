/*
 * Reacts to download-complete broadcasts. When the finished ID matches the manager's current
 * download, it opens the cached update.apk for install, removes the download record, reports
 * onInstalled(true), and unregisters itself, so a later download needs a fresh registration.
 */
package com.norbevan.matestrip;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ab.util.AbAppUtil;
import com.ab.util.AbFileUtil;

import java.io.File;

class DownloadReceiver extends BroadcastReceiver {
	final UpdateManager manager;

	DownloadReceiver(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == manager.downloadId) {
			AbAppUtil.installApk(manager.context, new File(AbFileUtil.getCacheDownloadDir(manager.context)
							+ "update.apk"));
			manager.downloadManager.remove(manager.downloadId);
			manager.listener.onInstalled(true);
			manager.context.unregisterReceiver(this);
		}
	}
}
