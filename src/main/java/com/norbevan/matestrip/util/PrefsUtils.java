/*
 * Reads and writes ints in one private preferences file; saveInt commits synchronously and ignores
 * whether the write succeeded.
 */
package com.norbevan.matestrip.util;

import android.content.Context;

/**
 * SharedPreferences helper.
 */
public class PrefsUtils {

	private static final String PREFS_NAME = "matestrip";

	public static void saveInt(Context context, String key, int value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		// defValue comes back when the key was never saved.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
	}
}
