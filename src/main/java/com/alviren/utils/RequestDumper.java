/*
 * Builds one Apache HttpClient per instance, with a fixed user agent, a route planner over the
 * default ProxySelector and a LogRequestInterceptor that is given this dumper. execute passes
 * requests straight to that client and close releases it; dumpRequest renders a request as a
 * single line for logging.
 */
package com.alviren.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.ProxySelector;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.params.HttpProtocolParams;

/**
 * Apache HttpClient wrapper that logs each request it sends. The client uses
 * the JVM proxy settings (http.proxyHost / http.proxyPort).
 */
class RequestDumper {

	/**
	 * A package-visible logger with a fixed tag at debug level, created along with the dumper.
	 */
	final TaggedLogger logger = new TaggedLogger("RequestDumper", Log.DEBUG);

	private final CloseableHttpClient client;

	private RequestDumper(final String userAgent) {
		final DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgent);
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()));
		// Added before client is assigned; it runs only inside execute, by which point
		// construction is complete.
		httpClient.addRequestInterceptor(new LogRequestInterceptor(this));
		client = httpClient;
	}

	/**
	 * Create a client; context is not used.
	 */
	static RequestDumper newInstance(final String userAgent,
			final Context context) {
		return new RequestDumper(userAgent);
	}

	/**
	 * Returns the response as it is; the caller must consume or close its entity to free the
	 * connection.
	 */
	HttpResponse execute(final HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	/**
	 * Close the client, ignoring failures
	 */
	void close() {
		try {
			client.close();
		} catch (IOException e) {
			// ignored
		}
	}

	/**
	 * One-line form of the request: method, URI and headers. Authorization
	 * and Cookie values are left out unless logAuthToken is true.
	 */
	static String dumpRequest(final HttpUriRequest request,
			final boolean logAuthToken) {
		final StringBuilder builder = new StringBuilder();
		builder.append(request.getMethod()).append(' ')
				.append(request.getURI());
		for (Header header : request.getAllHeaders()) {
			final String name = header.getName();
			builder.append(" [").append(name).append(": ");
			// Header names match ignoring case, so cookie and AUTHORIZATION are hidden as well.
			if (!logAuthToken
					&& ("Authorization".equalsIgnoreCase(name) || "Cookie"
							.equalsIgnoreCase(name))) {
				builder.append("<omitted>");
			} else {
				builder.append(header.getValue());
			}
			builder.append(']');
		}
		return builder.toString();
	}
}
