/*
 * Links a compound button in SearchActivity to the activity's panel methods, so each change in
 * checked state triggers exactly one show or hide call.
 */
package com.norbevan.matestrip.activity;

import android.widget.CompoundButton;

/**
 * Checking shows the search panel; unchecking hides it.
 */
class SearchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final SearchActivity activity;
	SearchCheckedChangeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.showSearchPanel();
		} else {
			activity.hideSearchPanel();
		}
	}
}
