package com.core.cbx.common.type;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * An instant as the application stores and shows it, in the server's default time zone.
 */
public class DateTime implements Comparable<DateTime>, Serializable {

	private static final long serialVersionUID = 1L;

	private final long milliseconds;

	public DateTime(long milliseconds) {
		this.milliseconds = milliseconds;
	}

	public static DateTime now() {
		return new DateTime(System.currentTimeMillis());
	}

	/**
	 * The start of the current day.
	 */
	public static DateTime today() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return new DateTime(cal.getTimeInMillis());
	}

	public static DateTime forInstant(long milliseconds, TimeZone timeZone) {
		return new DateTime(milliseconds);
	}

	/**
	 * Parses text in a SimpleDateFormat pattern; null when the text does not match it.
	 */
	public static DateTime parseToDateTime(String text, String pattern) {
		if (text == null || pattern == null) {
			return null;
		}
		try {
			return new DateTime(new SimpleDateFormat(pattern).parse(text).getTime());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The same time of day the given number of days earlier.
	 */
	public DateTime minusDays(int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(milliseconds);
		cal.add(Calendar.DAY_OF_MONTH, -days);
		return new DateTime(cal.getTimeInMillis());
	}

	public long getMilliseconds() {
		return milliseconds;
	}

	/**
	 * The instant in milliseconds; an instant is the same in every time zone.
	 */
	public long getMilliseconds(TimeZone timeZone) {
		return milliseconds;
	}

	/**
	 * Whether this instant is before the other.
	 */
	public boolean lt(DateTime other) {
		return milliseconds < other.milliseconds;
	}

	public Date toDate() {
		return new Date(milliseconds);
	}

	/**
	 * Writes the instant in a SimpleDateFormat pattern, or in a token pattern with an upper-case
	 * year: YYYY (or YY), MM, DD, hh (24 hours), mm, ss and f for each fraction digit, as in
	 * "YYYYMMDD-hhmmssfff".
	 */
	public String format(String pattern) {
		if (pattern.contains("YY")) {
			pattern = pattern.replace("Y", "y").replace("D", "d").replace("h", "H").replaceAll("f{1,3}", "SSS")
					.replace("f", "");
		}
		return new SimpleDateFormat(pattern).format(toDate());
	}

	@Override
	public int compareTo(DateTime other) {
		return Long.compare(milliseconds, other.milliseconds);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DateTime && ((DateTime) obj).milliseconds == milliseconds;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(milliseconds);
	}

	@Override
	public String toString() {
		return format("yyyy-MM-dd HH:mm:ss");
	}
}
