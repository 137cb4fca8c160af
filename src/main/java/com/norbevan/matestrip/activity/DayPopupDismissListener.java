/*
 * Runs when the day popup closes and undoes what opening it set up: it clears the popup field,
 * shows the navigation button again and restores full window opacity.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class DayPopupDismissListener implements PopupWindow.OnDismissListener {

	private final TripDayActivity activity;

	DayPopupDismissListener(TripDayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// Setting the field to null is what makes the toggle button's next tap open the popup
		// instead of dismissing it.
		activity.popupWindow = null;
		activity.navigationButton.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1f;
		activity.getWindow().setAttributes(params);
	}
}
