package com.norbevan.hx.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Makes an ImageView zoomable: pinching scales the image between 1x and 3x around the fingers,
 * dragging moves it, a fling lets it glide, and a long press goes to longClickListener. The image
 * is kept fitted in the view (centred where it is smaller than the view).
 */
public class PhotoView implements View.OnTouchListener, TouchHandler.GestureCallback {
	static final float MAX_SCALE = 3f;

	final WeakReference<ImageView> imageViewRef;
	View.OnLongClickListener longClickListener;
	private final TouchHandler touchHandler;
	private final GestureDetector gestureDetector;
	// The user's zoom and pan, applied after the fit-centre placement.
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private FlingRunnable fling;

	public PhotoView(ImageView imageView) {
		imageViewRef = new WeakReference<ImageView>(imageView);
		touchHandler = TouchHandler.create(imageView.getContext(), this);
		gestureDetector = new GestureDetector(imageView.getContext(), new LongPressListener(this));
		imageView.setOnTouchListener(this);
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	/**
	 * Drops any zoom and pan, for a newly shown image.
	 */
	public void reset() {
		cancelFling();
		zoomMatrix.reset();
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}

	/**
	 * Current zoom: 1 is the fitted image.
	 */
	public float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			cancelFling();
		}
		gestureDetector.onTouchEvent(event);
		touchHandler.onTouchEvent(event);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (!touchHandler.isScaling()) {
			zoomMatrix.postTranslate(dx, dy);
			apply();
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		ImageView imageView = imageViewRef.get();
		RectF rect = getDisplayRect();
		if (imageView == null || rect == null) {
			return;
		}
		// Scroll position s moves the image by -s, so s may run from the image's left edge to
		// its right edge minus the view width (0 when the image is narrower than the view).
		int maxX = Math.max(0, Math.round(rect.right - imageView.getWidth()));
		int minX = Math.min(0, Math.round(rect.left));
		int maxY = Math.max(0, Math.round(rect.bottom - imageView.getHeight()));
		int minY = Math.min(0, Math.round(rect.top));
		fling = new FlingRunnable(this, ScrollerCompat.create(imageView.getContext()));
		fling.start(Math.round(velocityX), Math.round(velocityY), minX, maxX, minY, maxY);
		ViewAnimationCompat.postOnAnimation(imageView, fling);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
		zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
		apply();
	}

	/**
	 * Moves the image by a fling step.
	 */
	void moveBy(float dx, float dy) {
		zoomMatrix.postTranslate(dx, dy);
		apply();
	}

	private void cancelFling() {
		if (fling != null) {
			fling.cancel();
			fling = null;
		}
	}

	/**
	 * Sets drawMatrix and returns the image's rectangle on screen, or null while there is no image
	 * or no size.
	 */
	private RectF getDisplayRect() {
		ImageView imageView = imageViewRef.get();
		if (imageView == null) {
			return null;
		}
		Drawable drawable = imageView.getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
				|| imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
			return null;
		}
		RectF imageRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.setRectToRect(imageRect, new RectF(0, 0, imageView.getWidth(), imageView.getHeight()),
				Matrix.ScaleToFit.CENTER);
		drawMatrix.postConcat(zoomMatrix);
		drawMatrix.mapRect(imageRect);
		return imageRect;
	}

	/**
	 * Keeps the image inside the view, then draws it with the fit-centre placement plus the zoom.
	 */
	private void apply() {
		ImageView imageView = imageViewRef.get();
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float dx = edgeShift(rect.left, rect.right, imageView.getWidth());
		float dy = edgeShift(rect.top, rect.bottom, imageView.getHeight());
		zoomMatrix.postTranslate(dx, dy);
		drawMatrix.postTranslate(dx, dy);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setImageMatrix(drawMatrix);
	}

	/**
	 * The shift that centres a side smaller than the view, or closes a gap at either edge.
	 */
	private static float edgeShift(float start, float end, float size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}
}
