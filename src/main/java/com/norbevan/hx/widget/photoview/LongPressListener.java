/*
 * Forwards a detected long press to the PhotoView's long-click listener, passing whatever its
 * imageViewRef currently yields, and does nothing when no listener is set.
 */
package com.norbevan.hx.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LongPressListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoView photoView;

	LongPressListener(PhotoView photoView) {
		this.photoView = photoView;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (photoView.longClickListener != null)
			photoView.longClickListener.onLongClick(photoView.imageViewRef
					.get());
	}
}
