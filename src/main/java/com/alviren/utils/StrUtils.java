/*
 * Null-tolerant string checks: null and the empty string count as empty but whitespace does not,
 * so isEmpty(" ") is false; clean turns null into the empty string and trims everything else.
 */
package com.alviren.utils;

public class StrUtils {

	public static boolean isEmpty(final String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(final String str) {
		return !isEmpty(str);
	}

	/**
	 * True when both are null or a.equals(b).
	 */
	public static boolean isEqual(final String a, final String b) {
		// isEqual(null, "x") is false, since only null equals null here.
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}

	/**
	 * Returns "" for null, otherwise the trimmed string.
	 */
	public static String clean(final String str) {
		if (str == null) {
			return "";
		}
		return str.trim();
	}
}
