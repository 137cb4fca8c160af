/*
 * Toggles the day popup from one button, using whether activity.popupWindow is null as the open or
 * closed state.
 */
package com.norbevan.matestrip.activity;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

class DayPopupToggleListener implements View.OnClickListener {

	private final TripDayActivity activity;

	DayPopupToggleListener(TripDayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null) {
			// Dismissing fires DayPopupDismissListener, which clears the field and restores the
			// window.
			activity.popupWindow.dismiss();
		} else {
			// popupWindow is null here and is used right after this call, so this call has to
			// leave it set.
			activity.showPopMenu();
			// 弹出菜单时调暗背景
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			params.alpha = 0.4f;
			activity.getWindow().setAttributes(params);
			// The popup is anchored to the bottom-right corner with no offset, and the navigation
			// button is hidden while it is open.
			activity.popupWindow.showAtLocation(v, Gravity.BOTTOM
					| Gravity.RIGHT, 0, 0);
			activity.navigationButton.setVisibility(View.GONE);
		}
	}
}
