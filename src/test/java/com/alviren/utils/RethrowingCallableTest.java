/*
 * Calls ByteCopyOperation directly. Each operation copies bytes and then closes the given
 * Closeable; failingClose counts its calls and always throws. The boolean argument decides whether
 * that close failure is dropped or rethrown. request only serves as the value call is expected to
 * return on success.
 */
package com.alviren.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

/** The cleanup rule of RethrowingCallable and RequestOperation, through ByteCopyOperation. */
public class RethrowingCallableTest {
	private final HttpRequest request = HttpRequest.get("http://127.0.0.1:9/x", false);
	private final IOException closeFailure = new IOException("close");
	private int closes;
	private final Closeable failingClose = () -> {
		closes++;
		throw closeFailure;
	};

	@Test
	public void closeFailureIsIgnoredOnlyWhenAsked() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// With the flag true, the close failure is swallowed, call returns the request, and all
		// three bytes are copied.
		assertSame(request, new ByteCopyOperation(request, failingClose, true,
				new ByteArrayInputStream(new byte[] {1, 2, 3}), out).call());
		assertArrayEquals(new byte[] {1, 2, 3}, out.toByteArray());
		assertEquals(1, closes);

		try {
			// With the flag false, the close failure comes out wrapped in HttpRequestException,
			// and close has still run a second time.
			new ByteCopyOperation(request, failingClose, false, new ByteArrayInputStream(new byte[1]), out).call();
			fail();
		} catch (HttpRequest.HttpRequestException e) {
			assertSame(closeFailure, e.getCause());
		}
		assertEquals(2, closes);
	}

	@Test
	public void runFailureBecomesHttpRequestExceptionAndOutranksCloseFailure() {
		IOException readFailure = new IOException("read");
		InputStream failing = new InputStream() {
			@Override
			public int read() throws IOException {
				throw readFailure;
			}
		};
		// Whatever the flag, the read failure is the one reported and the close failure never
		// replaces it. close still runs on each pass, which gives two closes over the loop.
		for (boolean ignore : new boolean[] {true, false}) {
			try {
				new ByteCopyOperation(request, failingClose, ignore, failing, new ByteArrayOutputStream()).call();
				fail();
			} catch (HttpRequest.HttpRequestException e) {
				assertSame(readFailure, e.getCause());
			}
		}
		assertEquals(2, closes);
	}
}
