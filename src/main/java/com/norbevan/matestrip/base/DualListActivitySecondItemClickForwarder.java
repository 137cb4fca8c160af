package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Passes item clicks to WDualListBaseActivity.onSecondItemClick, keeping them apart from clicks
 * routed to onItemClick.
 */
class DualListActivitySecondItemClickForwarder implements OnItemClickListener {

	final WDualListBaseActivity activity;
	
	DualListActivitySecondItemClickForwarder(WDualListBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onSecondItemClick(parent, view, position, id);
	}

}
