/*
 * Base for HttpRequest operations run through RethrowingCallable; each one holds a Closeable,
 * given at construction, that cleanup closes.
 */
package com.alviren.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Request operation that closes a {@link Closeable} once it has run.
 */
abstract class RequestOperation extends RethrowingCallable<HttpRequest> {

	private final Closeable closeable;

	private final boolean ignoreCloseExceptions;

	/**
	 * Create operation
	 *
	 * @param closeable
	 * @param ignoreCloseExceptions
	 *            true to swallow an IOException thrown by close()
	 */
	protected RequestOperation(final Closeable closeable,
			final boolean ignoreCloseExceptions) {
		this.closeable = closeable;
		this.ignoreCloseExceptions = ignoreCloseExceptions;
	}

	@Override
	protected void cleanup() throws IOException {
		// True swallows a failing close; false lets the IOException leave cleanup and reach its
		// caller.
		if (ignoreCloseExceptions) {
			try {
				closeable.close();
			} catch (IOException e) {
				// ignored
			}
		} else {
			closeable.close();
		}
	}
}
