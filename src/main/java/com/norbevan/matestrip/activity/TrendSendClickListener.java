/*
 * Title 发布 button of the posting screen; it calls send, which ignores taps while a send is
 * running.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TrendSendClickListener implements View.OnClickListener {

	final TrendCreateActivity activity;

	TrendSendClickListener(TrendCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.send();
	}
}
