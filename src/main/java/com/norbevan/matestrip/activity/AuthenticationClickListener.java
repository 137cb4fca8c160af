/*
 * Sends every click on its view to the authentication activity's submit step, whichever view was
 * clicked.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class AuthenticationClickListener implements View.OnClickListener
{
	final AuthenticationActivity activity;

	AuthenticationClickListener(AuthenticationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.submit();
	}
}
