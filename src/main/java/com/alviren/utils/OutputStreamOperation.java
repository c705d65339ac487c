/*
 * Bundles a request, an output stream and an optional progress callback so that receiving the
 * response body into the stream can run as a RequestOperation. The actual transfer and progress
 * reporting happen in HttpRequest.receive.
 */
package com.alviren.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

class OutputStreamOperation extends RequestOperation {

	final HttpRequest request;
	final OutputStream output;

	final ProgressCallback callback;

	OutputStreamOperation(final HttpRequest request,
			final Closeable closeable, final boolean ignoreCloseExceptions,
			final OutputStream output, final ProgressCallback callback) {
		super(closeable, ignoreCloseExceptions);
		this.request = request;
		this.output = output;
		this.callback = callback;
	}

	@Override
	protected HttpRequest run() throws IOException {
		return performWrite();
	}

	protected HttpRequest performWrite() throws IOException {
		return request.receive(output, callback);
	}
}
