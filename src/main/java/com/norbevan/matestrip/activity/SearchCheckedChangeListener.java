package com.norbevan.matestrip.activity;

import android.widget.CompoundButton;

/**
 * Checking re-initialises the pull view; unchecking hides the search panel.
 */
class SearchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final SearchActivity activity;
	SearchCheckedChangeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.initPullView();
		} else {
			activity.hideSearchPanel();
		}
	}
}
