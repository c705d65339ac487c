/*
 * Checks the static ApiClient helpers against two kinds of server. GET calls go through a
 * FeedServer set up as proxy, which answers from files that Net.serve writes under the temporary
 * folder. POST calls go to a Net.Loopback, which records the method, content type and body it
 * received. Each test keeps its server in a field so tearDown can stop it even after a failed
 * assertion. Every kind of failure is expected to come back as an empty string, never as an
 * exception.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alviren.stubs.FeedServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApiClientTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private FeedServer feeds;
	private Net.Loopback loopback;

	@After
	public void tearDown() {
		if (feeds != null) {
			feeds.stop();
		}
		if (loopback != null) {
			loopback.stop();
		}
	}

	@Test
	public void getReturnsServedBodyAndEmptyForMissingFile() throws Exception {
		feeds = new FeedServer(folder.getRoot()).useAsProxy();
		Net.serve(folder.getRoot(), "news.example/news/listbeijing", Net.utf8("{\"result\":\"朝闻\"}"));

		assertEquals("{\"result\":\"朝闻\"}", ApiClient.get("http://news.example:8088/news/listbeijing", null));
		// The request was made to port 8088, yet the logged line names only host and path, so the
		// served file is found by host and path alone.
		assertEquals("GET http://news.example/news/listbeijing", feeds.requests.get(0));
		// No file exists under this path, and the missing page is expected to give an empty
		// string.
		assertEquals("", ApiClient.get("http://news.example:8088/news/none", null));
	}

	@Test
	public void postSendsFormFieldsWithVend() throws Exception {
		loopback = new Net.Loopback().answer("/m/feedback.json", 200, "application/json; charset=UTF-8",
				Net.utf8("{\"status\":200}"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("text", "好 a&b=c");
		params.put("n", 3);

		assertEquals("{\"status\":200}", ApiClient.post(loopback.url("/m/feedback.json"), params));
		assertEquals("POST", loopback.method);
		assertTrue(loopback.contentType, loopback.contentType.startsWith("application/x-www-form-urlencoded"));
		// Compared as sets because HashMap iteration order is not fixed. The expected fields show
		// UTF-8 percent-encoding with a space as plus, the & and = inside a value escaped, and the
		// integer 3 written by its string form. The vend field is added to the caller's own
		// fields.
		assertEquals(new HashSet<String>(Arrays.asList("text=%E5%A5%BD+a%26b%3Dc", "n=3", "vend=miaopai")),
				new HashSet<String>(Arrays.asList(loopback.body.split("&"))));

		// With null params the body holds only the vend field, so null is treated as no fields
		// rather than failing.
		ApiClient.post(loopback.url("/m/feedback.json"), null);
		assertEquals("vend=miaopai", loopback.body);
	}

	@Test
	public void failedRequestsGiveEmptyString() {
		// A host under .invalid never resolves, so both methods meet a network error with no
		// server running.
		assertEquals("", ApiClient.get("http://nohost.invalid/news/listbeijing", null));
		assertEquals("", ApiClient.post("http://nohost.invalid/m/feedback.json", null));
	}
}
