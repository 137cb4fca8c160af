// Stand-in for the com.ab utility library (outside library): small working replacement written from the app's callers.
package com.ab.util;

import android.content.Context;
import android.util.Log;

/** Logs with the caller's simple class name as tag; a null message is logged as "null". */
public class AbLogUtil {

	public static void d(Context context, String msg) {
		Log.d(tag(context), String.valueOf(msg));
	}

	public static void d(Class<?> clazz, String msg) {
		Log.d(tag(clazz), String.valueOf(msg));
	}

	public static void i(Context context, String msg) {
		Log.i(tag(context), String.valueOf(msg));
	}

	public static void i(Class<?> clazz, String msg) {
		Log.i(tag(clazz), String.valueOf(msg));
	}

	public static void e(Context context, String msg) {
		Log.e(tag(context), String.valueOf(msg));
	}

	public static void e(Class<?> clazz, String msg) {
		Log.e(tag(clazz), String.valueOf(msg));
	}

	private static String tag(Context context) {
		return context == null ? "null" : context.getClass().getSimpleName();
	}

	private static String tag(Class<?> clazz) {
		return clazz == null ? "null" : clazz.getSimpleName();
	}
}
