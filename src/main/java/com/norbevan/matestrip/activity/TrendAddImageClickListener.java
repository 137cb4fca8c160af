package com.norbevan.matestrip.activity;

import android.view.View;

class TrendAddImageClickListener implements View.OnClickListener {

	final TrendCreateActivity activity;

	TrendAddImageClickListener(TrendCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Adding is blocked while the images are being sent.
		if (!activity.sending) {
			activity.pickImage();
		}
	}
}
