/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on a GestureCallback. create
 * picks a detector by API level from a chain where each subclass calls up to its parent. The base
 * handles single-pointer drag slop and fling velocity, a multi-pointer layer follows one active
 * pointer, and a scale layer feeds a ScaleGestureDetector first.
 */
package com.norbevan.hx.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchHandler {
	public static TouchHandler create(Context context,
			GestureCallback listener) {
		TouchHandler retVal;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			retVal = new SingleTouchDetector(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			retVal = new MultiTouchDetector(context);
		} else {
			retVal = new ScaleTouchDetector(context);
		}
		retVal.listener = listener;
		return retVal;
	}

	GestureCallback listener;

	public abstract boolean isScaling();

	public abstract boolean onTouchEvent(MotionEvent ev);

	private static class SingleTouchDetector extends TouchHandler {
		final float touchSlop;
		final float minFlingVelocity;
		float lastX;
		float lastY;
		/**
		 * Obtained on each down and recycled on up or cancel; it is null between gestures, which
		 * the move and up branches check.
		 */
		private VelocityTracker velocityTracker;
		private boolean isDragging;

		public SingleTouchDetector(Context context) {
			ViewConfiguration vc = ViewConfiguration.get(context);
			minFlingVelocity = vc.getScaledMinimumFlingVelocity();
			touchSlop = vc.getScaledTouchSlop();
		}

		@Override
		public boolean isScaling() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				lastX = getEventX(event);
				lastY = getEventY(event);
				isDragging = false;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				float x = getEventX(event);
				float y = getEventY(event);
				float dx = x - lastX;
				float dy = y - lastY;
				// Until the slop is reached lastX/lastY stay at the down point, so distance is
				// measured from there; e.g. slop 8 and a 6,6 move gives about 8.5, which starts
				// the drag and reports the whole 6,6 delta.
				if (!isDragging) {
					isDragging = FloatMath.sqrt(dx * dx + dy * dy) >= touchSlop;
				}
				if (isDragging) {
					listener.onDrag(dx, dy);
					lastX = x;
					lastY = y;
					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (isDragging) {
					if (null != velocityTracker) {
						lastX = getEventX(event);
						lastY = getEventY(event);

						velocityTracker.addMovement(event);
						// The 1000 unit gives velocity in pixels per second, matching the scaled
						// minimum fling velocity.
						velocityTracker.computeCurrentVelocity(1000);

						float vX = velocityTracker.getXVelocity();
						float vY = velocityTracker.getYVelocity();

						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
							// Both velocities are negated, so onFling gets the direction opposite
							// to the finger's motion.
							listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			return true;
		}

		float getEventX(MotionEvent event) {
			return event.getX();
		}

		float getEventY(MotionEvent event) {
			return event.getY();
		}
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private static class MultiTouchDetector extends SingleTouchDetector {
		/**
		 * -1 means no pointer is active; it is set on down and cleared on up or cancel.
		 */
		private int activePointerId = -1;
		private int activePointerIndex = 0;

		public MultiTouchDetector(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = -1;
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// Reads which pointer lifted from the action bits; if it was the active one,
				// tracking moves to index 0, or index 1 when index 0 lifted, and the last position
				// resets so the next move does not jump.
				int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				int pointerId = ev.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = ev.getPointerId(newPointerIndex);
					lastX = ev.getX(newPointerIndex);
					lastY = ev.getY(newPointerIndex);
				}
				break;
			}
			// Resolved after the switch so the parent's getEventX/getEventY use the current index;
			// with no active pointer it looks up pointer ID 0.
			activePointerIndex = ev
					.findPointerIndex(activePointerId != -1 ? activePointerId
							: 0);
			return super.onTouchEvent(ev);
		}

		@Override
		float getEventX(MotionEvent event) {
			// findPointerIndex yields -1 when the ID is absent; any exception here falls back to
			// the first pointer.
			try {
				return event.getX(activePointerIndex);
			} catch (Exception e) {
				return event.getX();
			}
		}

		@Override
		float getEventY(MotionEvent event) {
			try {
				return event.getY(activePointerIndex);
			} catch (Exception e) {
				return event.getY();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private static class ScaleTouchDetector extends MultiTouchDetector {
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(
				this);
		private final ScaleGestureDetector scaleDetector;

		public ScaleTouchDetector(Context context) {
			super(context);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// Every event reaches the scale detector and then the drag logic, so drags keep being
			// reported during a pinch.
			scaleDetector.onTouchEvent(ev);
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * Hands each pinch step to the detector's callback as a factor around the focus point.
	 */
	private static class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
		private final ScaleTouchDetector detector;

		ScaleListener(ScaleTouchDetector detector) {
			this.detector = detector;
		}

		@Override
		public boolean onScale(ScaleGestureDetector scaleDetector) {
			// The factor is relative to the previous scale event, not to the start of the pinch.
			detector.listener.onScale(scaleDetector.getScaleFactor(), scaleDetector.getFocusX(), scaleDetector.getFocusY());
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector scaleDetector) {
		}
	}

	public interface GestureCallback {
		public void onDrag(float dx, float dy);

		public void onFling(float startX, float startY, float velocityX,
				float velocityY);

		public void onScale(float scaleFactor, float focusX, float focusY);
	}
}
