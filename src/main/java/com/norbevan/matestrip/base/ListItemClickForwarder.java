/*
 * Relays list item clicks unchanged to onItemClick of the WListBaseActivity passed to the
 * constructor.
 */
package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ListItemClickForwarder implements OnItemClickListener {

	final WListBaseActivity activity;
	
	ListItemClickForwarder(WListBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onItemClick(parent, view, position, id);
	}

}
