package com.norbevan.matestrip.activity;

import com.ab.util.AbToastUtil;
import com.squareup.picasso.LruCache;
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
		// Clears a new Picasso LruCache built on the application context. The success toast
		// follows without checking any result.
		new LruCache(activity.getApplicationContext()).clear();
		AbToastUtil.showToast(activity, "清除成功");
		dialog.dismiss();
	}
}
