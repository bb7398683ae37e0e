package com.core.cbx.util;

/**
 * The formats the application writes dates in for its own use.
 */
public class FormatUtil {

	private FormatUtil() {
	}

	public static String getInternalDateFormat() {
		return "yyyy-MM-dd";
	}

	public static String getInternalDateTimeFormat() {
		return "yyyy-MM-dd HH:mm:ss";
	}
}
