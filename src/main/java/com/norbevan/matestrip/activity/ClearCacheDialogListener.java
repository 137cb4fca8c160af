package com.norbevan.matestrip.activity;

import com.ab.util.AbToastUtil;
import com.norbevan.WApplication;
import com.norbevan.matestrip.view.WDialog;

class ClearCacheDialogListener implements WDialog.WDialogClickListener
{
	final SystemSettingActivity activity;

	ClearCacheDialogListener(SystemSettingActivity activity)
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
		// Clears the shared Picasso's memory cache. The success toast follows without checking
		// any result.
		((WApplication) activity.getApplication()).imageCache.clear();
		AbToastUtil.showToast(activity, "清除成功");
		dialog.dismiss();
	}
}
