// Stand-in for the com.ab utility library (outside library): small working replacement written from the app's callers.
package com.ab.util;

import android.util.Base64;

public class AbBase64 {

	/** Standard Base64 on one line, without line breaks. */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
