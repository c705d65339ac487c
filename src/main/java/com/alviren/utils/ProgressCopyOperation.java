/*
 * Copies an input stream to an output stream as a RequestOperation and, when a callback is given,
 * reports after every chunk how much has been copied as a whole percentage of the request's
 * content length. Without a callback it is a plain buffered copy; either way run returns the
 * request.
 */
package com.alviren.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ProgressCopyOperation extends RequestOperation {

	final HttpRequest request;
	final InputStream input;
	final OutputStream output;
	final ProgressCallback callback;

	ProgressCopyOperation(final HttpRequest request,
			final Closeable closeable, final boolean ignoreCloseExceptions,
			final InputStream input, final OutputStream output,
			final ProgressCallback callback) {
		super(closeable, ignoreCloseExceptions);
		this.request = request;
		this.input = input;
		this.output = output;
		this.callback = callback;
	}

	@Override
	public HttpRequest run() throws IOException {
		return performCopy();
	}

	public HttpRequest performCopy() throws IOException {
		// total is an int, so the byte count holds only for bodies smaller than 2^31 bytes.
		int total = 0;
		int read;

		final byte[] buffer = new byte[request.bufferSize];
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
			total += read;
			if (callback != null) {
				// Float division, so the percentage is not truncated to zero: 500 of 2000 bytes
				// gives 25. A content length of 0 gives Infinity, which the int cast turns into
				// Integer.MAX_VALUE and the check below cuts to 100.
				int progressd = (int) ((total * 1.0f / request.contentLength()) * 100);
				// Only the upper end is clamped.
				if (progressd > 100)
					progressd = 100;
				callback.onProgress(progressd);
			}
		}
		return request;
	}
}
