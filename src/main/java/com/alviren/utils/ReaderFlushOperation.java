/*
 * Pairs a request with a reader, a writer and a Flushable handed to FlushingCallable, so that a
 * character copy runs as that callable. run delegates the copy to HttpRequest.copy and returns its
 * result.
 */
package com.alviren.utils;

import java.io.Flushable;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

class ReaderFlushOperation extends FlushingCallable {

	final HttpRequest request;
	final Reader input;
	final Writer output;

	ReaderFlushOperation(final HttpRequest request, final Flushable flushable,
			final Reader reader, final Writer writer) {
		super(flushable);
		this.request = request;
		input = reader;
		output = writer;
	}

	@Override
	protected HttpRequest run() throws IOException {
		return performWrite();
	}

	protected HttpRequest performWrite() throws IOException {
		return request.copy(input, output);
	}
}
