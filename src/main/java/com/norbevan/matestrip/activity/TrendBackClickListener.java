/*
 * Closes the topic-posting screen by calling finish when its title back button is tapped.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TrendBackClickListener implements View.OnClickListener {

	final TrendCreateActivity activity;

	TrendBackClickListener(TrendCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
