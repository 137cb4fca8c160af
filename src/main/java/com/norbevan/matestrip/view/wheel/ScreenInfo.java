package com.norbevan.matestrip.view.wheel;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size of an activity's display, handed to WheelMain.
 */
public class ScreenInfo {
	private final DisplayMetrics metrics = new DisplayMetrics();

	public ScreenInfo(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
