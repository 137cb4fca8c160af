package com.norbevan.matestrip.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches edits of the login phone field; the login screen asks nothing more of it.
 */
class PhoneTextWatcher implements TextWatcher {
	final LoginActivity activity;

	PhoneTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
