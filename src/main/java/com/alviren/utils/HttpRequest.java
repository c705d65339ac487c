/*
 * Wraps one HttpURLConnection per request: a static factory opens it, chained setters configure
 * it, form writes a url-encoded body through a lazily opened EncodingOutputStream, and body or
 * receive read the response. body closes that stream before reading, so the form is complete
 * before the response is requested. Every IOException surfaces as the unchecked
 * HttpRequestException.
 */
package com.alviren.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Minimal HTTP request over {@link HttpURLConnection}. IOExceptions are
 * rethrown as {@link HttpRequestException}.
 */
public class HttpRequest {

	private static final String CHARSET_UTF8 = "UTF-8";

	/**
	 * Opened at construction; openConnection does not connect yet, so the setters below still take
	 * effect until a response is asked for.
	 */
	private final HttpURLConnection connection;

	/**
	 * Null until the first form call, and null again after body closes it; form uses it to tell
	 * whether a separator is needed.
	 */
	private EncodingOutputStream output;

	/**
	 * Size of the buffers used when copying streams
	 */
	int bufferSize = 8192;

	private HttpRequest(final String url, final String method) {
		try {
			// A malformed URL or an unknown method throws an IOException subclass, so it arrives
			// wrapped.
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
	}

	/**
	 * Start a GET request
	 *
	 * @param url
	 * @param encode
	 *            true to percent-encode the URL's illegal characters first
	 * @return request
	 */
	public static HttpRequest get(String url, final boolean encode) {
		if (encode) {
			try {
				final URL parsed = new URL(url);
				url = new URI(parsed.getProtocol(), parsed.getUserInfo(),
						parsed.getHost(), parsed.getPort(), parsed.getPath(),
						parsed.getQuery(), parsed.getRef()).toASCIIString();
			} catch (IOException e) {
				throw new HttpRequestException(e);
			} catch (URISyntaxException e) {
				// URISyntaxException is not an IOException, so it is chained under one to fit
				// HttpRequestException's only constructor.
				final IOException io = new IOException("Parsing URI failed");
				io.initCause(e);
				throw new HttpRequestException(io);
			}
		}
		return new HttpRequest(url, "GET");
	}

	public static HttpRequest post(final String url) {
		return new HttpRequest(url, "POST");
	}

	public HttpRequest followRedirects(final boolean followRedirects) {
		connection.setInstanceFollowRedirects(followRedirects);
		return this;
	}

	public HttpRequest readTimeout(final int timeout) {
		connection.setReadTimeout(timeout);
		return this;
	}

	public HttpRequest connectTimeout(final int timeout) {
		connection.setConnectTimeout(timeout);
		return this;
	}

	/**
	 * Write the values as a UTF-8 url-encoded form body
	 *
	 * @param values
	 * @return this request
	 */
	public HttpRequest form(final Map<?, ?> values) {
		try {
			// The first form call on a request sets the content type and opens the body; later
			// calls append to that same body.
			boolean first = output == null;
			if (first) {
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=" + CHARSET_UTF8);
				connection.setDoOutput(true);
				output = new EncodingOutputStream(connection.getOutputStream(),
						CHARSET_UTF8, bufferSize);
			}
			for (Map.Entry<?, ?> entry : values.entrySet()) {
				// This separates pairs, including a later call's first pair from the previous
				// call's last: {a=1} followed by {b=x y} yields a=1&b=x+y.
				if (!first) {
					output.write('&');
				}
				first = false;
				output.writeString(URLEncoder.encode(
						String.valueOf(entry.getKey()), CHARSET_UTF8));
				output.write('=');
				// A null value writes the key and the equals sign alone, as in k=.
				if (entry.getValue() != null) {
					output.writeString(URLEncoder.encode(
							entry.getValue().toString(), CHARSET_UTF8));
				}
			}
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
		return this;
	}

	/**
	 * Get the response body as a string, decoded with the charset of the
	 * response Content-Type (UTF-8 when none is given)
	 *
	 * @return body, empty when the response has none
	 */
	public String body() {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// Closing the form body first means it is fully written before the response is
			// requested; clearing the field keeps a second body call from closing it again.
			if (output != null) {
				output.close();
				output = null;
			}
			receive(bytes, null);
			// The charset comes from the Content-Type header, or is UTF-8 when absent or empty; an
			// unknown name throws UnsupportedEncodingException, which is wrapped like any other
			// IOException.
			return bytes.toString(getValidCharset(
					charsetOf(connection.getContentType())));
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
	}

	/**
	 * Copy the response body into output; the response stream is closed
	 * afterwards
	 *
	 * @param output
	 * @param callback
	 *            may be null
	 * @return this request
	 */
	public HttpRequest receive(final OutputStream output,
			final ProgressCallback callback) {
		final InputStream input;
		try {
			// getResponseCode is where the request is actually sent; a status of 400 or above
			// reads the error stream instead, so error bodies are still returned.
			input = connection.getResponseCode() < 400 ? connection
					.getInputStream() : connection.getErrorStream();
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
		// The error stream can be null when the server sent no body; in that case output is left
		// untouched.
		if (input == null) {
			return this;
		}
		return new ProgressCopyOperation(this, input, true, input, output,
				callback).call();
	}

	/**
	 * Copy input to output; input is closed afterwards
	 *
	 * @param input
	 * @param output
	 * @return this request
	 */
	public HttpRequest copy(final Reader input, final Writer output) {
		return new ReaderToWriterOperation(this, input, true, input, output)
				.call();
	}

	/**
	 * @return the response Content-Length, or -1 when absent
	 */
	public int contentLength() {
		// Also -1 when the header is not a number.
		return connection.getHeaderFieldInt("Content-Length", -1);
	}

	/**
	 * @return charset when non-null and non-empty, else UTF-8
	 */
	public static String getValidCharset(final String charset) {
		if (charset != null && charset.length() > 0) {
			return charset;
		}
		return CHARSET_UTF8;
	}

	private static String charsetOf(final String contentType) {
		if (contentType == null) {
			return null;
		}
		for (String param : contentType.split(";")) {
			param = param.trim();
			// Matches the first 8 characters ignoring case, so Charset=GBK counts.
			if (param.regionMatches(true, 0, "charset=", 0, 8)) {
				String value = param.substring(8).trim();
				// Strips one pair of quotes, so "UTF-8" becomes UTF-8; a lone quote has length 1
				// and is returned as it is.
				if (value.length() > 1 && value.startsWith("\"")
						&& value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				return value;
			}
		}
		return null;
	}

	/**
	 * IOException thrown from a request, wrapped unchecked
	 */
	public static class HttpRequestException extends RuntimeException {

		public HttpRequestException(final IOException cause) {
			super(cause);
		}

		/**
		 * The cast always holds, because the only constructor takes an IOException.
		 */
		@Override
		public IOException getCause() {
			return (IOException) super.getCause();
		}
	}
}
