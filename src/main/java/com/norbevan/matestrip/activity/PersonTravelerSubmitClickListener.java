/*
 * Holds only its activity; each click calls submitTravelers(), and this class adds no guard of its
 * own against an empty selection.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

/**
 * Forwards submit-button clicks to the activity's submitTravelers.
 */
class PersonTravelerSubmitClickListener implements View.OnClickListener {
	private final PersonTravelerSelectActivity activity;
	PersonTravelerSubmitClickListener(PersonTravelerSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitTravelers();
	}
}
