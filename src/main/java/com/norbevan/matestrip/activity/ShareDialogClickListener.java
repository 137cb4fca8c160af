/*
 * Button callback given to the share dialog; doCancel and doConfirm are both empty, so the two
 * share option buttons close the dialog themselves.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.view.WDialog;

class ShareDialogClickListener implements WDialog.WDialogClickListener {

	private final TripShareListener listener;

	ShareDialogClickListener(TripShareListener tripShareListener) {
		this.listener = tripShareListener;
	}

	@Override
	public void doCancel() {
	}

	@Override
	public void doConfirm(WDialog dialog) {
	}
}
