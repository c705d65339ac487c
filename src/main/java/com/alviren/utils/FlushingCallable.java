package com.alviren.utils;

import java.io.Flushable;
import java.io.IOException;

/**
 * Base class for callables that wrap {@link Flushable} instances so that they
 * are flushed before exceptions are rethrown from {@link #call()}.
 */
public abstract class FlushingCallable<V> extends RethrowingCallable<V> {

	private final Flushable flushable;

	/**
	 * Create callable
	 *
	 * @param flushable
	 */
	protected FlushingCallable(final Flushable flushable) {
		this.flushable = flushable;
	}

	/**
	 * Runs even when run() threw; a flush failure is rethrown only if run() succeeded.
	 */
	@Override
	protected void cleanup() throws IOException {
		flushable.flush();
	}
}
