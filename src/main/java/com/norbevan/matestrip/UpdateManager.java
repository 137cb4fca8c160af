/*
 * Checks a remote service for a newer app version and drives the update flow. checkUpdate sends a
 * GET whose response listener parses the reply and calls handleUpdateInfo. That method compares
 * three-part version numbers and, when the reply is newer, shows a dialog whose confirm button
 * calls startDownload. startDownload queues the APK with DownloadManager and registers a receiver
 * that installs it when that download ID completes; results reach the caller through
 * UpdateListener.
 */
package com.norbevan.matestrip;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.WApplication;
import com.norbevan.matestrip.bean.UpdateRes;
import com.norbevan.matestrip.view.WDialog;

import java.io.File;

public class UpdateManager {

	Context context;

	/**
	 * Set true when the running version is no newer than the update's max version, marking the
	 * update as required; cancel passes it to onInstalled.
	 */
	boolean needUpdate = false;

	/**
	 * Stays -1 until a download is queued; the receiver matches broadcast IDs against it.
	 */
	long downloadId = -1;

	DownloadManager downloadManager;

	public interface UpdateListener {
		void onUpdateAccepted();

		void onInstalled(boolean force);

		void onError();

		void onNoUpdate();
	}

	UpdateListener listener;

	/**
	 * One receiver instance, registered by startDownload and unregistered by itself when the
	 * matching download finishes.
	 */
	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

	public UpdateManager(Context context, UpdateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	final void handleUpdateInfo(UpdateRes update) {
		String version = update.getVersionNo();
		// A version string without exactly three dot-separated parts, here or below, ends the
		// check with onNoUpdate; non-numeric parts throw NumberFormatException.
		String[] vs = version.split("\\.");
		int updateMainVersion = 0;
		int updateSubVersion = 0;
		int updateMinorVersion = 0;

		if (3 == vs.length) {
			updateMainVersion = Integer.parseInt(vs[0]);
			updateSubVersion = Integer.parseInt(vs[1]);
			updateMinorVersion = Integer.parseInt(vs[2]);
		} else {
			if (null != listener) {
				listener.onNoUpdate();
			}
			AbLogUtil.d(context, "no update");
			return;
		}

		// highest app version that is flagged as needing this update
		String maxVer = update.getUpdateMaxVersion();
		int maxMainVersion = 0;
		int maxSubVersion = 0;
		int maxMinorVersion = 0;

		if (AbStrUtil.isEmpty(maxVer)) {
			if (null != listener) {
				listener.onNoUpdate();
			}
			AbLogUtil.d(context, "no update");
			return;
		}

		vs = maxVer.split("\\.");
		if (3 == vs.length) {
			maxMainVersion = Integer.parseInt(vs[0]);
			maxSubVersion = Integer.parseInt(vs[1]);
			maxMinorVersion = Integer.parseInt(vs[2]);
		} else {
			if (null != listener) {
				listener.onNoUpdate();
			}
			AbLogUtil.d(context, "no update");
			return;
		}

		String appVersion = AbAppUtil.getPackageInfo(context).versionName;
		// Drops the first character of versionName, so a name such as v1.2.3 becomes 1.2.3 before
		// splitting.
		appVersion = appVersion.substring(1, appVersion.length());

		String[] version_s = appVersion.split("\\.");
		int appMainVersion = 0;
		int appSubVersion = 0;
		int appMinorVersion = 0;

		if (3 == version_s.length) {
			appMainVersion = Integer.parseInt(version_s[0]);
			appSubVersion = Integer.parseInt(version_s[1]);
			appMinorVersion = Integer.parseInt(version_s[2]);
		} else {
			if (null != listener) {
				listener.onNoUpdate();
			}
			AbLogUtil.d(context, "no update");
			return;
		}

		// Packs each version into one int at 1000 per part, e.g. 2.10.3 gives 2010003; a part of
		// 1000 or more would carry into the next part.
		int updateVersion = updateMainVersion * 1000000
				+ updateSubVersion * 1000 + updateMinorVersion;
		int appVersionLong = appMainVersion * 1000000
				+ appSubVersion * 1000 + appMinorVersion;
		int updateMaxVersion = maxMainVersion * 1000000
				+ maxSubVersion * 1000 + maxMinorVersion;

		if (updateVersion > appVersionLong) {

			// App versions up to and including max are forced; a newer app still sees the prompt,
			// but cancel then reports false.
			if (updateMaxVersion >= appVersionLong) {
				needUpdate = true;
			}

			// prompt
			LinearLayout infoLayout = new LinearLayout(context);
			infoLayout.setOrientation(LinearLayout.VERTICAL);
			TextView ver = new TextView(context);
			ver.setText("更新版本号：" + update.getVersionNo());
			TextView header = new TextView(context);
			header.setText("更新内容：");
			header.setPadding(0, 5, 0, 0);
			TextView cont = new TextView(context);
			cont.setPadding(20, 5, 0, 0);
			cont.setText(update.getDescription());
			infoLayout.addView(ver);
			infoLayout.addView(header);
			infoLayout.addView(cont);

			WDialog dialog = new WDialog(context);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show("软件升级", infoLayout, new UpdateDialogListener(this,
					update));

		} else {
			if (null != listener) {
				listener.onNoUpdate();
			}
			AbLogUtil.d(context, "no update");
		}
	}

	private void requestUpdateInfo() {
		WApplication.getInstance()
				.getHttpUtil()
				.get("https://api.service.example:443/api/app/info",
						new UpdateResponseListener(this));
	}

	final void startDownload(UpdateRes update) {
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);

		// The update URL from the response is a path appended to the service host.
		Uri uri = Uri.parse("https://api.service.example:443" + update.getUpdateUrl());
		File destDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		destDir.mkdir();
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setTitle("示例应用");
		request.setDestinationUri(Uri.fromFile(new File(AbFileUtil
				.getCacheDownloadDir(context) + "update.apk")));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

		// Registered before enqueue so the completion broadcast is caught; onReceive then filters
		// it by downloadId.
		context.registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		downloadId = downloadManager.enqueue(request);
		AbToastUtil.showToast(context, "正在下载请稍后...");
	}

	public void checkUpdate() {
		requestUpdateInfo();
	}
}
