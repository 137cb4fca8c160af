// Stand-in for the com.ab utility library (outside library): small working replacement written from the app's callers.
package com.ab.util;

public class AbStrUtil {

	/** True for null, empty or whitespace-only text. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
