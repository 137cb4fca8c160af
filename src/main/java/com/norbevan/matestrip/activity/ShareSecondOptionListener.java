/*
 * Handles the second share button: it closes the share dialog, then asks the trip detail activity
 * to share with option 1.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.norbevan.matestrip.view.WDialog;

class ShareSecondOptionListener implements View.OnClickListener {

	private final WDialog dialog;

	final TripShareListener listener;

	ShareSecondOptionListener(TripShareListener tripShareListener,
			WDialog dialog) {
		this.listener = tripShareListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 关闭分享窗口
		dialog.dismiss();
		// 1 selects the second share target; ShareFirstOptionListener passes 0.
		listener.activity.sharePacket(1);
	}
}
