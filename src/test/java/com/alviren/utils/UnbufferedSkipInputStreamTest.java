/*
 * Checks that UnbufferedSkipInputStream still moves forward when the wrapped stream's skip always
 * returns 0, and that a skip past the end counts only the bytes actually passed.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class UnbufferedSkipInputStreamTest {
	@Test
	public void skipReadsWhenInnerSkipReturnsZeroAndStopsAtEof() throws Exception {
		InputStream inner = new ByteArrayInputStream(new byte[] {'a', 'b', 'c', 'd', 'e', 'f'}) {
			@Override
			public synchronized long skip(long n) {
				return 0;
			}
		};
		InputStream in = new UnbufferedSkipInputStream(inner);
		assertEquals(2, in.skip(2));
		assertEquals('c', in.read());
		// After 'c' only d, e and f remain, so a skip of 10 stops at end of stream and returns 3.
		assertEquals(3, in.skip(10));
		assertEquals(-1, in.read());
	}
}
