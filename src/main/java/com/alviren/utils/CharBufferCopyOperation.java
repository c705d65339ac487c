/*
 * Copies all characters from a buffered reader into any Appendable as a RequestOperation, reusing
 * one CharBuffer sized by the request. The closeable and the ignore-close flag go to the
 * superclass, and run returns the request once the reader is exhausted.
 */
package com.alviren.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.nio.CharBuffer;

class CharBufferCopyOperation extends RequestOperation {

	final HttpRequest request;
	final BufferedReader input;
	final Appendable output;

	CharBufferCopyOperation(final HttpRequest request,
			final Closeable closeable, final boolean ignoreCloseExceptions,
			final BufferedReader reader, final Appendable writer) {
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
		final CharBuffer buffer = CharBuffer.allocate(request.bufferSize);
		int read;
		while ((read = input.read(buffer)) != -1) {
			// Reading advanced the position by read; the CharSequence view is relative to the
			// position, so it must be reset before append(buffer, 0, read) refers to the new
			// chars. For example, after 100 chars are read the position is 100, the rewind makes
			// it 0, and chars 0 to 100 are appended.
			buffer.rewind();
			output.append(buffer, 0, read);
			// Resets the position again so the next read fills the buffer from its start instead
			// of appending after old data.
			buffer.rewind();
		}
		return request;
	}
}
