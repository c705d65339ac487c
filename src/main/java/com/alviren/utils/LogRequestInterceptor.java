/*
 * Hooks into an Apache HttpClient pipeline and writes a dump of each outgoing URI request to the
 * client's TaggedLogger, but only when that logger exists and its tag is loggable at the logger's
 * priority.
 */
package com.alviren.utils;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class LogRequestInterceptor implements HttpRequestInterceptor {

	final RequestDumper client;

	LogRequestInterceptor(final RequestDumper client) {
		this.client = client;
	}

	public void process(final org.apache.http.HttpRequest request, final HttpContext context) {
		// The logger is read from client on every request, so setting or clearing it applies from
		// the next request. Requests that are not HttpUriRequest are never dumped.
		final TaggedLogger logger = this.client.logger;
		if (logger != null && logger.isLoggable()
				&& request instanceof HttpUriRequest)
			logger.log(RequestDumper.dumpRequest(
					(HttpUriRequest) request, false));
	}
}
