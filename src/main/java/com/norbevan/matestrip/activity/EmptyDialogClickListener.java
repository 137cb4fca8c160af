/*
 * Dialog click callbacks for RegistBActivity whose confirm and cancel handlers both take no action
 * when their buttons are pressed.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.view.WDialog;

class EmptyDialogClickListener implements WDialog.WDialogClickListener {
	private final RegistBActivity activity;
	EmptyDialogClickListener(RegistBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doConfirm(WDialog dialog) {

	}

	@Override
	public void doCancel() {

	}
}
