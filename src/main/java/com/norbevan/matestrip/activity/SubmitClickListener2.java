package com.norbevan.matestrip.activity;

import android.view.View;

/**
 * Forwards submit-button clicks to the activity's submitTravelers.
 */
class SubmitClickListener2 implements View.OnClickListener {
	private final PersonTravelerSelectActivity activity;
	SubmitClickListener2(PersonTravelerSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitTravelers();
	}
}
