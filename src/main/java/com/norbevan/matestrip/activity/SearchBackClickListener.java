/*
 * Back button handler for SearchActivity that finishes the activity when clicked, returning to the
 * previous screen.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	private final SearchActivity activity;
	SearchBackClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
