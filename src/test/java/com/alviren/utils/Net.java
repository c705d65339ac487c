/*
 * Gives tests two ways to answer HTTP. serve lays files out by host and path for the proxy server
 * to read. Loopback runs a JDK HttpServer on the loopback address, and its handlers record the
 * latest request in volatile fields. Register every answer before sending a request, and read
 * method, contentType and body only after the call has returned.
 */
package com.alviren.utils;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Test servers: files for the feed stand-in, and a loopback server that keeps what it was sent. */
final class Net {
	private Net() {
	}

	/** Writes bytes where the feed stand-in over folder serves http://hostAndPath. */
	static void serve(File folder, String hostAndPath, byte[] bytes) throws IOException {
		// The host becomes the first directory, so files land at folder/host/path. The result of
		// mkdirs is not checked.
		File file = new File(folder, hostAndPath);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
	}

	static byte[] utf8(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/** Reached directly at http://127.0.0.1:port/: loopback is never proxied. */
	static final class Loopback {
		private final HttpServer server;
		/**
		 * Volatile because the handler writes these fields on a server thread and the test reads
		 * them on its own thread. Each request overwrites the previous values.
		 */
		volatile String method;
		volatile String contentType;
		volatile String body;

		Loopback() throws IOException {
			// Port 0 takes a free port, and url reads the real port back. A backlog of 0 leaves
			// the system default.
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.start();
		}

		/** Answers path with status, an optional Content-Type and bytes. */
		Loopback answer(String path, int status, String type, byte[] bytes) {
			server.createContext(path, exchange -> {
				method = exchange.getRequestMethod();
				contentType = exchange.getRequestHeaders().getFirst("Content-Type");
				// The request body is always read and decoded as UTF-8, even for a GET, before the
				// response is sent.
				body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				if (type != null) {
					exchange.getResponseHeaders().set("Content-Type", type);
				}
				// For HttpServer, -1 means a response with no body, whereas 0 would mean chunked
				// encoding. An empty array is then written harmlessly.
				exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			});
			return this;
		}

		String url(String path) {
			return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
		}

		void stop() {
			server.stop(0);
		}
	}
}
