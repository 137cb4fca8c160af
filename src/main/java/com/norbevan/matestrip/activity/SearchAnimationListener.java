/*
 * Reacts to SearchActivity's panel animation. The keyboard is hidden as the animation starts. When
 * it ends, the type panel is removed and pull refresh and load more are switched back on.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.view.animation.Animation;

class SearchAnimationListener implements Animation.AnimationListener {
	private final SearchActivity activity;
	SearchAnimationListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.typePanel.setVisibility(View.GONE);
		activity.pullView.setPullRefreshEnable(true);
		activity.pullView.setLoadMoreEnable(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.hideKeyboard();
	}
}
