/*
 * Handles taps on the day list shown in the popup: a tap on a non-title row scrolls the activity's
 * day list to that row's index and closes the popup.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norbevan.matestrip.adapter.DayListAdapter;
import com.norbevan.matestrip.bean.DayListItem;

class DayItemClickListener implements AdapterView.OnItemClickListener {

	private final TripDayActivity activity;

	DayItemClickListener(TripDayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DayListAdapter adapter = (DayListAdapter) parent.getAdapter();
		DayListItem item = adapter.getItem(position);
		// Title rows are headers with no day to jump to, so the tap is ignored and the popup stays
		// open.
		if (item.isTitle()) {
			return;
		}
		activity.dayList.setSelection(item.getIndex());
		activity.popupWindow.dismiss();
	}
}
