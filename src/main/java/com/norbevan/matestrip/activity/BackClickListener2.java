package com.norbevan.matestrip.activity;

import android.view.View;

/**
 * Closes the search screen when back is clicked.
 */
class BackClickListener2 implements View.OnClickListener {
	private final SearchActivity activity;
	BackClickListener2(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
