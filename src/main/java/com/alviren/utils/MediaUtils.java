/*
 * Checks whether a URL answers, by its status code alone: HEAD transfers no body, and each call
 * opens and drops its own connection.
 */
package com.alviren.utils;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class MediaUtils {

	/**
	 * Sends a HEAD request to url and returns the status code, or -1 when the
	 * URL is null, malformed or not http(s), or the request fails. The
	 * context is not used.
	 */
	public static int getResponseCode(final Context context, final String url) {
		if (url == null) {
			return -1;
		}
		HttpURLConnection conn = null;
		try {
			final URLConnection opened = new URL(url).openConnection();
			if (!(opened instanceof HttpURLConnection)) {
				return -1;
			}
			conn = (HttpURLConnection) opened;
			conn.setRequestMethod("HEAD");
			// Both timeouts are 5 seconds, so an unresponsive host costs about 10 seconds before
			// -1 comes back.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			return conn.getResponseCode();
		} catch (IOException e) {
			// MalformedURLException is an IOException too
			return -1;
		} finally {
			// Runs on every exit, including the early returns, but only once a connection has been
			// cast.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
