package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Passes item clicks to WListBaseActivity2.onItemClick. Its sibling forwarder targets
 * onSecondItemClick instead.
 */
class ListBase2ItemClickForwarder implements OnItemClickListener {

	final WListBaseActivity2 activity;
	
	ListBase2ItemClickForwarder(WListBaseActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onItemClick(parent, view, position, id);
	}

}
