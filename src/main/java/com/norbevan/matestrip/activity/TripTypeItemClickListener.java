/*
 * Toggles trip type choices in SearchActivity's type list. Position 0 holds the all-types entry,
 * which excludes every other choice.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norbevan.matestrip.bean.TripType;

class TripTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchActivity activity;
	TripTypeItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TripType type = activity.typeAdapter.getItem(position);
		if (type.isChoose()) {
			type.setChoose(false);
		} else {
			type.setChoose(true);
		}
		// Choosing a specific type clears entry 0. For example, clicking position 2 while
		// all-types is chosen leaves only position 2 chosen. Clicking position 0 clears every
		// other item.
		if (position == 0) {
			for (int i = 0; i < activity.typeAdapter.getCount(); i++) {
				if (i != 0) {
					activity.typeAdapter.getItem(i).setChoose(false);
				}
			}
		} else {
			activity.typeAdapter.getItem(0).setChoose(false);
		}

		activity.typeAdapter.notifyDataSetChanged();
	}
}
