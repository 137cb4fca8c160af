package com.norbevan.matestrip.fragment;

import android.view.View;

/**
 * Status tab on LeaderBillFragment; index is the enroller status the tab lists.
 */
class LeaderBillTabListener implements View.OnClickListener {
	final LeaderBillFragment parent;
	private final int index;

	LeaderBillTabListener(LeaderBillFragment parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		parent.showList(index);
	}
}
