/*
 * Puts the platform fling scrollers behind one interface. create picks an implementation by API
 * level. Callers then start a fling, poll computeScrollOffset and read getCurrX/getCurrY until it
 * returns false, or stop early with forceFinished.
 */
package com.norbevan.hx.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.Scroller;

public abstract class ScrollerCompat {
	/**
	 * Devices below Gingerbread get the plain Scroller; every later level gets OverScroller, which
	 * the nested class's annotation marks as needing Gingerbread.
	 */
	public static ScrollerCompat create(Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? new ScrollerImpl(context)
				: new OverScrollerImpl(context);
	}

	public abstract void forceFinished(boolean finished);

	public abstract void fling(int startX, int startY, int velocityX,
			int velocityY, int minX, int maxX, int minY, int maxY, int overX,
			int overY);

	public abstract boolean computeScrollOffset();

	public abstract int getCurrX();

	public abstract int getCurrY();

	private static class ScrollerImpl extends ScrollerCompat {
		private Scroller scroller;

		public ScrollerImpl(Context context) {
			scroller = new Scroller(context);
		}

		@Override
		public void fling(int startX, int startY, int velocityX, int velocityY,
				int minX, int maxX, int minY, int maxY, int overX, int overY) {
			// Scroller's fling has no overscroll range, so overX and overY are accepted only to
			// match the shared signature and are ignored here.
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY);
		}

		@Override
		public void forceFinished(boolean finished) {
			scroller.forceFinished(finished);
		}

		@Override
		public boolean computeScrollOffset() {
			return scroller.computeScrollOffset();
		}

		@Override
		public int getCurrX() {
			return scroller.getCurrX();
		}

		@Override
		public int getCurrY() {
			return scroller.getCurrY();
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private static class OverScrollerImpl extends ScrollerCompat {
		private android.widget.OverScroller scroller;

		public OverScrollerImpl(Context context) {
			scroller = new android.widget.OverScroller(context);
		}

		@Override
		public void fling(int startX, int startY, int velocityX, int velocityY,
				int minX, int maxX, int minY, int maxY, int overX, int overY) {
			// OverScroller takes overX and overY as the overfling range, how far the fling may run
			// past the min/max bounds.
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY, overX, overY);
		}

		@Override
		public void forceFinished(boolean finished) {
			scroller.forceFinished(finished);
		}

		@Override
		public boolean computeScrollOffset() {
			return scroller.computeScrollOffset();
		}

		@Override
		public int getCurrX() {
			return scroller.getCurrX();
		}

		@Override
		public int getCurrY() {
			return scroller.getCurrY();
		}
	}
}
