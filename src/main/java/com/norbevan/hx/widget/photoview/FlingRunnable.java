package com.norbevan.hx.widget.photoview;

import android.widget.ImageView;

/**
 * One fling of a PhotoView: each animation frame moves the image by the scroller's step and
 * posts itself again until the scroller stops or the fling is cancelled.
 */
class FlingRunnable implements Runnable {
	private final PhotoView photoView;
	private final ScrollerCompat scroller;
	private int lastX;
	private int lastY;

	FlingRunnable(PhotoView photoView, ScrollerCompat scroller) {
		this.photoView = photoView;
		this.scroller = scroller;
	}

	void start(int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		lastX = 0;
		lastY = 0;
		scroller.fling(0, 0, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
	}

	void cancel() {
		scroller.forceFinished(true);
	}

	@Override
	public void run() {
		ImageView imageView = photoView.imageViewRef.get();
		if (imageView == null || !scroller.computeScrollOffset()) {
			return;
		}
		int x = scroller.getCurrX();
		int y = scroller.getCurrY();
		photoView.moveBy(lastX - x, lastY - y);
		lastX = x;
		lastY = y;
		ViewAnimationCompat.postOnAnimation(imageView, this);
	}
}
