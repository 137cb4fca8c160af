// Stand-in for the com.ab utility library (outside library): small working replacement written from the app's callers.
package com.ab.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class AbImageUtil {

	/** Wraps the bitmap in a drawable; null gives null. */
	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}
}
