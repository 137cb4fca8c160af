/*
 * Click handler that calls SearchActivity's doSearch each time the bound view is tapped.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	private final SearchActivity activity;
	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.doSearch();
	}
}
