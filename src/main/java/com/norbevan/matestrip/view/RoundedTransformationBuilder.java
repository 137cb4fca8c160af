/*
 * Each setter converts dp sizes to px at once and stores them on the builder. build copies the
 * settings into an immutable Transformation. Its transform paints the source through a shader,
 * clipped to a rounded rectangle or an oval, and strokes the border along the same path.
 */
package com.norbevan.matestrip.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

/**
 * Builds a Picasso transformation that rounds an image's corners (or cuts it to an oval) and draws
 * a border around it. Sizes are given in dp.
 */
public class RoundedTransformationBuilder {
	/**
	 * Taken from the system resources, so it is the device's display density.
	 */
	private final float density = Resources.getSystem().getDisplayMetrics().density;
	/** Corner radii in px: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. */
	private final float[] radii = new float[4];
	private int borderColor = Color.BLACK;
	private float borderWidth;
	private boolean oval;

	public RoundedTransformationBuilder borderColor(int color) {
		borderColor = color;
		return this;
	}

	public RoundedTransformationBuilder borderWidthDp(float width) {
		// At density 3, a 2 dp border becomes 6 px.
		borderWidth = width * density;
		return this;
	}

	public RoundedTransformationBuilder cornerRadiusDp(float radius) {
		Arrays.fill(radii, radius * density);
		return this;
	}

	public RoundedTransformationBuilder cornerRadiusDp(int corner, float radius) {
		// corner must be 0 to 3, or the array access throws.
		radii[corner] = radius * density;
		return this;
	}

	public RoundedTransformationBuilder oval(boolean oval) {
		this.oval = oval;
		return this;
	}

	public Transformation build() {
		// The copy keeps a built transformation unchanged when the builder is reused later.
		return new RoundedTransformation(radii.clone(), borderColor, borderWidth, oval);
	}

	private static class RoundedTransformation implements Transformation {
		private final float[] radii;
		private final int borderColor;
		private final float borderWidth;
		private final boolean oval;

		RoundedTransformation(float[] radii, int borderColor, float borderWidth, boolean oval) {
			this.radii = radii;
			this.borderColor = borderColor;
			this.borderWidth = borderWidth;
			this.oval = oval;
		}

		@Override
		public Bitmap transform(Bitmap source) {
			// ARGB_8888 keeps the cut-off corners transparent.
			Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			float inset = borderWidth / 2;
			// Insetting by half the border width keeps the centred stroke inside the bitmap: a 6
			// px border insets the path by 3 px.
			RectF rect = new RectF(inset, inset, source.getWidth() - inset, source.getHeight() - inset);
			Path path = new Path();
			if (oval) {
				path.addOval(rect, Path.Direction.CW);
			} else {
				// Each corner gets the same x and y radius, because addRoundRect reads the array
				// in pairs.
				path.addRoundRect(rect, new float[] { radii[0], radii[0], radii[1], radii[1], radii[2], radii[2],
						radii[3], radii[3] }, Path.Direction.CW);
			}
			canvas.drawPath(path, paint);
			if (borderWidth > 0) {
				Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
				border.setStyle(Paint.Style.STROKE);
				border.setColor(borderColor);
				border.setStrokeWidth(borderWidth);
				canvas.drawPath(path, border);
			}
			// Picasso expects a transformation that returns a new bitmap to recycle the source.
			source.recycle();
			return output;
		}

		@Override
		public String key() {
			// The key covers every setting, so Picasso caches differently shaped results
			// separately.
			return "rounded" + Arrays.toString(radii) + borderColor + "/" + borderWidth + "/" + oval;
		}
	}
}
