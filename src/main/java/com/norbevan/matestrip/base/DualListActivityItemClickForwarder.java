/*
 * WDualListBaseActivity.setData installs a new instance on every call, so list clicks reach
 * onItemClick while the first dataset is shown, until setSecondData swaps in the other forwarder.
 */
package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Passes item clicks to WDualListBaseActivity.onItemClick. Its sibling forwarder targets
 * onSecondItemClick instead.
 */
class DualListActivityItemClickForwarder implements OnItemClickListener {

	final WDualListBaseActivity activity;
	
	DualListActivityItemClickForwarder(WDualListBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is passed unchanged, so when a header view was added it counts that row and
		// the first adapter item arrives as 1.
		activity.onItemClick(parent, view, position, id);
	}

}
