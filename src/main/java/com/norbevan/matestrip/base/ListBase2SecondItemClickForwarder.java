package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Passes item clicks to WListBaseActivity2.onSecondItemClick, keeping them apart from clicks
 * routed to onItemClick.
 */
class ListBase2SecondItemClickForwarder implements OnItemClickListener {

	final WListBaseActivity2 activity;
	
	ListBase2SecondItemClickForwarder(WListBaseActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onSecondItemClick(parent, view, position, id);
	}

}
