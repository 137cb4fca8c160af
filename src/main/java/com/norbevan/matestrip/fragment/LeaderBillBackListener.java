package com.norbevan.matestrip.fragment;

import android.view.View;

/**
 * Back button in LeaderBillFragment's title bar; it finishes the hosting activity.
 */
class LeaderBillBackListener implements View.OnClickListener {
	final LeaderBillFragment parent;

	LeaderBillBackListener(LeaderBillFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.getActivity().finish();
	}
}
