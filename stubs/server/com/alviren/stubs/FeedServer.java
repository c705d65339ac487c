/*
 * Once useAsProxy has set the proxy properties, every plain-HTTP request in the JVM goes to
 * handle. handle logs the request and serves only files inside the canonical folder. stop clears
 * those properties for the whole JVM.
 */
package com.alviren.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the news servers that the app's URLs name (news.example, news-api.example,
 * english-feed.example, mobile.ximalaya.com, newsradio.example, radio.example and the others),
 * which can't be reached here. It listens on a free loopback port and is reached as the JVM's HTTP
 * proxy, so the app's URLs stay as they are: a request for http://host:port/path?query is answered
 * with the file folder/host/path (GET and HEAD), or 404 when there is none.
 */
public class FeedServer {
	private final File folder;
	private final HttpServer server;
	/** Every request, as "METHOD http://host/path?query", in arrival order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public FeedServer(File folder) throws IOException {
		this.folder = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/** Points the JVM's HTTP proxy settings at this server. */
	public FeedServer useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		}
		String method = exchange.getRequestMethod();
		requests.add(method + " http://" + host + uri.getRawPath()
				+ (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
		File file = new File(folder, host + uri.getPath()).getCanonicalFile();
		try (OutputStream body = exchange.getResponseBody()) {
			if (!file.isFile() || !file.getPath().startsWith(folder.getPath() + File.separator)) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] bytes = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
			if ("HEAD".equals(method)) {
				exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
				exchange.sendResponseHeaders(200, -1);
			} else {
				exchange.sendResponseHeaders(200, bytes.length);
				body.write(bytes);
			}
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".png")) {
			return "image/png";
		} else if (name.endsWith(".mp3")) {
			return "audio/mpeg";
		} else if (name.endsWith(".xml")) {
			return "text/xml; charset=UTF-8";
		} else if (name.endsWith(".json") || name.endsWith(".php")) {
			return "application/json; charset=UTF-8";
		}
		return "text/plain; charset=UTF-8";
	}
}
