/*
 * Makes skip move forward even when the wrapped stream's skip returns 0 before end of stream, by
 * reading single bytes; the result falls short of count only at end of stream.
 */
package com.alviren.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UnbufferedSkipInputStream extends FilterInputStream {

	public UnbufferedSkipInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(final long count) throws IOException {
		long skipped = 0L;
		while (skipped < count) {
			long skip = in.skip(count - skipped);
			// A zero skip does not mean end of stream, so one byte is read: it either makes
			// progress or returns -1. For example, with count 10 and every skip returning 0, ten
			// reads follow.
			if (skip == 0L) {
				final int read = read();
				if (read < 0) {
					break; // we reached EOF
				}
				skip = 1; // we read one byte
			}
			skipped += skip;
		}
		return skipped;
	}

}
