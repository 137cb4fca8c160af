/*
 * isIdCard rejects on the cheap checks first, which are length and digits, and parses the birth
 * date only after the check character matches; getBirthdayFromId reuses it.
 */
package com.norbevan.matestrip.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验: 18位, 前17位为数字, 出生日期有效, 末位校验码按国标加权计算 (X 可大小写).
 */
public class IdCardUtils {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final String CHECK_CODES = "10X98765432";

	public static boolean isIdCard(String id) {
		if (id == null || id.length() != 18) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			char c = id.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
			sum += (c - '0') * WEIGHTS[i];
		}
		// The weighted sum mod 11 picks the expected character: a sum of 189 leaves 2, so the last
		// character must be X or x.
		if (Character.toUpperCase(id.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
			return false;
		}
		return isBirthday(id.substring(6, 14));
	}

	/**
	 * 出生日期 yyyyMMdd, 号码无效时返回 ""
	 */
	public static String getBirthdayFromId(String id) {
		return isIdCard(id) ? id.substring(6, 14) : "";
	}

	/**
	 * 1900年以后且不晚于今天的真实日期
	 */
	private static boolean isBirthday(String text) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Strict parsing makes a date such as 30 February fail instead of rolling over.
		format.setLenient(false);
		try {
			Date date = format.parse(text);
			// The parsed date falls at midnight, so today's date is still accepted.
			return Integer.parseInt(text.substring(0, 4)) >= 1900 && !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
