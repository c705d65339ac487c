/*
 * Packages a request, a buffered reader and a writer so a reader-to-writer copy can run as a
 * RequestOperation. The closeable and the ignore-close flag go to the superclass, and run hands
 * the actual copy to HttpRequest.copy.
 */
package com.alviren.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

class BufferedReaderCopyOperation extends RequestOperation {

	final HttpRequest request;
	final BufferedReader input;
	final Writer output;

	BufferedReaderCopyOperation(final HttpRequest request,
			final Closeable closeable, final boolean ignoreCloseExceptions,
			final BufferedReader reader, final Writer writer) {
		super(closeable, ignoreCloseExceptions);
		this.request = request;
		input = reader;
		output = writer;
	}

	@Override
	public HttpRequest run() throws IOException {
		return performWrite();
	}

	/**
	 * Returns whatever request.copy returns, normally the same request for chaining.
	 */
	public HttpRequest performWrite() throws IOException {
		return request.copy(input, output);
	}
}
