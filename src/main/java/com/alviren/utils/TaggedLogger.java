/*
 * Pairs a log tag with a priority, so callers can ask isLoggable before building an expensive
 * message and then log it at that same priority.
 */
package com.alviren.utils;

import android.util.Log;

class TaggedLogger {

	private final String tag;

	private final int priority;

	TaggedLogger(final String tag, final int priority) {
		this.tag = tag;
		this.priority = priority;
	}

	final boolean isLoggable() {
		// True only when the tag's configured level allows this priority.
		return Log.isLoggable(tag, priority);
	}

	final void log(final String message) {
		Log.println(priority, tag, message);
	}
}
