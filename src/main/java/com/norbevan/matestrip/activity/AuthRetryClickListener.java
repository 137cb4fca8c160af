/*
 * Retries a failed profile load on the authentication screen by hiding the error view and then
 * calling loadProfile again.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class AuthRetryClickListener implements View.OnClickListener {

	private final AuthenticationActivity activity;

	AuthRetryClickListener(AuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideErrView();
		activity.loadProfile();
	}
}
