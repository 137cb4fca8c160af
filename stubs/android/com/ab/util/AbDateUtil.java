// Stand-in for the com.ab utility library (outside library): small working replacement written from the app's callers.
package com.ab.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AbDateUtil {

	/** Formats the date; null date or pattern gives null. */
	public static String getStringByFormat(Date date, String pattern) {
		if (date == null || pattern == null) {
			return null;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/** Parses the text; null when it cannot be parsed. */
	public static Date getDateByFormat(String text, String pattern) {
		if (text == null || pattern == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String getCurrentDate(String pattern) {
		return getStringByFormat(new Date(), pattern);
	}

	/** Calendar days from ms2 to ms1 (ms1 - ms2), ignoring the time of day. */
	public static int getOffectDay(long ms1, long ms2) {
		return (int) ((dayStart(ms1) - dayStart(ms2)) / (24L * 60 * 60 * 1000));
	}

	private static long dayStart(long ms) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Shift by the zone offset so daylight-saving days still divide into whole days.
		return c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
	}
}
