package com.alviren.utils;

import android.util.Log;

public class ChyLog {

	// Default tag for debugging purpose
	private static final String TAG = "chy";

	// Enable logging
	private static boolean enabled;

	/**
	 * Set enabled value
	 *
	 * @param enabled
	 */
	public static void setEnabled(final boolean enabled) {
		ChyLog.enabled = enabled;
	}

	/**
	 * Check if logging is enabled
	 *
	 * @return enabled
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Log debug message
	 *
	 * @param tag
	 * @param message
	 */
	public static void debug(final String tag, final String message) {
		if (enabled)
			Log.d(tag, message);
	}

	/**
	 * Logs under the default tag.
	 */
	public static void debug(final String message) {
		if (enabled)
			Log.d(TAG, message);
	}

	/**
	 * Log debug message
	 *
	 * @param tag
	 * @param message
	 * @param throwable
	 */
	public static void debug(final String tag, final String message,
							 final Throwable throwable) {
		if (enabled)
			Log.d(tag, message, throwable);
	}

	/**
	 * Log info message
	 *
	 * @param tag
	 * @param message
	 */
	public static void info(final String tag, final String message) {
		if (enabled)
			Log.i(tag, message);
	}

	/**
	 * Log info message
	 *
	 * @param tag
	 * @param message
	 * @param throwable
	 */
	public static void info(final String tag, final String message,
							final Throwable throwable) {
		if (enabled)
			Log.i(tag, message, throwable);
	}

	/**
	 * Log error message
	 *
	 * @param tag
	 * @param message
	 */
	public static void error(final String tag, final String message) {
		if (enabled)
			Log.e(tag, message);
	}

	/**
	 * Log error message
	 *
	 * @param message
	 */
	public static void error(final String message) {
		if (enabled)
			Log.e(TAG, message);
	}

	/**
	 * Log error message
	 *
	 * @param tag
	 * @param message
	 * @param throwable
	 */
	public static void error(final String tag, final String message,
							 final Throwable throwable) {
		if (enabled)
			Log.e(tag, message, throwable);
	}

	/**
	 * Log error message
	 *
	 * @param throwable
	 */
	public static void error(final Throwable throwable) {
		// Logs a fixed message under the default tag; the throwable carries the detail.
		if (enabled)
			Log.e(TAG, "e", throwable);
	}

	// Logs regardless of the enabled flag
	public static void error2(String message) {
		// Null messages are skipped rather than passed to Log.e.
		if (null != message)
			Log.e(TAG, message);
	}
}
