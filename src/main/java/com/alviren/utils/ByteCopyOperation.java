/*
 * Copies every byte from an input stream to an output stream as a RequestOperation, using a buffer
 * sized by the request. The closeable and the ignore-close flag go to the superclass; run performs
 * the copy and returns the request.
 */
package com.alviren.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ByteCopyOperation extends RequestOperation {

	final HttpRequest request;
	final InputStream input;
	final OutputStream output;

	ByteCopyOperation(final HttpRequest request, final Closeable closeable,
			final boolean ignoreCloseExceptions, final InputStream input,
			final OutputStream output) {
		super(closeable, ignoreCloseExceptions);
		this.request = request;
		this.input = input;
		this.output = output;
	}

	@Override
	public HttpRequest run() throws IOException {
		return performCopy();
	}

	public HttpRequest performCopy() throws IOException {
		// bufferSize must be positive: with an empty buffer, read returns 0 every time and the
		// loop never reaches -1.
		final byte[] buffer = new byte[request.bufferSize];
		int read;
		// Only the first read bytes of each fill are written, so a short final chunk writes no
		// stale data.
		while ((read = input.read(buffer)) != -1)
			output.write(buffer, 0, read);
		return request;
	}
}
