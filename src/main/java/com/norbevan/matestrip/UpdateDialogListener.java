/*
 * Handles the update prompt's buttons. Cancel reports whether the update was flagged as required.
 * Confirm starts the download, closes the dialog and notifies the listener that the update was
 * accepted.
 */
package com.norbevan.matestrip;

import com.norbevan.matestrip.bean.UpdateRes;
import com.norbevan.matestrip.view.WDialog;

class UpdateDialogListener implements WDialog.WDialogClickListener {
	final UpdateManager manager;
	private final UpdateRes update;

	UpdateDialogListener(UpdateManager manager, UpdateRes update) {
		this.manager = manager;
		this.update = update;
	}

	@Override
	public void doCancel() {
		if (null != manager.listener) {
			manager.listener.onInstalled(manager.needUpdate);
		}
	}

	@Override
	public void doConfirm(WDialog dialog) {
		// download
		manager.startDownload(update);
		dialog.dismiss();
		if (null != manager.listener) {
			manager.listener.onUpdateAccepted();
		}
	}
}
