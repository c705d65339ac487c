/*
 * Checks HttpRequest against a Net.Loopback server. Response bodies are decoded with the charset
 * from the Content-Type header. A failed connection must surface as HttpRequestException carrying
 * the original cause.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

public class HttpRequestTest {
	private Net.Loopback loopback;

	@After
	public void tearDown() {
		if (loopback != null) {
			loopback.stop();
		}
	}

	@Test
	public void bodyDecodesByResponseCharsetAndReadsErrorBodies() throws Exception {
		// Each path covers one header case: a plain GBK charset, a quoted charset with a
		// capitalised parameter name, no header at all (expected to decode as UTF-8), and a 404
		// whose error body must still be read.
		loopback = new Net.Loopback()
				.answer("/gbk", 200, "text/plain; charset=GBK", "新闻电台".getBytes(Charset.forName("GBK")))
				.answer("/quoted", 200, "text/html; Charset=\"ISO-8859-1\"", "café".getBytes(StandardCharsets.ISO_8859_1))
				.answer("/none", 200, null, Net.utf8("新闻"))
				.answer("/gone", 404, "text/plain", Net.utf8("没有"));

		assertEquals("新闻电台", HttpRequest.get(loopback.url("/gbk"), false).body());
		assertEquals("café", HttpRequest.get(loopback.url("/quoted"), false).body());
		assertEquals("新闻", HttpRequest.get(loopback.url("/none"), false).body());
		assertEquals("没有", HttpRequest.get(loopback.url("/gone"), false).body());
	}

	@Test
	public void connectionFailureBecomesHttpRequestException() throws Exception {
		int closedPort;
		// Binding port 0 takes a free port, and closing the socket at once leaves a port nobody
		// listens on, so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			HttpRequest.get("http://127.0.0.1:" + closedPort + "/x", false).body();
			fail();
		} catch (HttpRequest.HttpRequestException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ConnectException);
		}
	}
}
