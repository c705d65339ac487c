/*
 * Copies all characters from a Reader to a Writer as a RequestOperation, using a char buffer sized
 * by the request. The closeable and the ignore-close flag go to the superclass, and run returns
 * the request after end of input.
 */
package com.alviren.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

class ReaderToWriterOperation extends RequestOperation {

	final HttpRequest request;
	final Reader input;
	final Writer output;

	ReaderToWriterOperation(final HttpRequest request,
			final Closeable closeable, final boolean ignoreCloseExceptions,
			final Reader reader, final Writer writer) {
		super(closeable, ignoreCloseExceptions);
		this.request = request;
		input = reader;
		output = writer;
	}

	@Override
	public HttpRequest run() throws IOException {
		return performCopy();
	}

	public HttpRequest performCopy() throws IOException {
		// bufferSize must be positive: an empty array makes read return 0 forever, so -1 never
		// arrives.
		final char[] buffer = new char[request.bufferSize];
		int read;
		while ((read = input.read(buffer)) != -1)
			output.write(buffer, 0, read);
		return request;
	}
}
