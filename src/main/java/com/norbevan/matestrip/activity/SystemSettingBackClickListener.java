/*
 * Finishes the settings activity whenever its view is clicked.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class SystemSettingBackClickListener implements View.OnClickListener
{
	final SystemSettingActivity activity;

	SystemSettingBackClickListener(SystemSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
