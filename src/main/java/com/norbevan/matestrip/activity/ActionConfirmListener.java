/*
 * Handles the confirm and cancel buttons of a settings-screen dialog. Confirming logs the user out
 * through the activity and then closes the dialog; cancelling does nothing.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.view.WDialog;

class ActionConfirmListener implements WDialog.WDialogClickListener
{
	final SystemSettingActivity activity;

	ActionConfirmListener(SystemSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void doCancel()
	{
		//skip
	}

	@Override
	public void doConfirm(WDialog dialog)
	{
		activity.logout();
		dialog.dismiss();
	}
}
