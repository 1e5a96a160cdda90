package com.nordaro.celebrity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A test's own server that the app reaches as its proxy while the test runs: it answers each
 * task (or "timeline") with the reply the test gives it, and every image with 404.
 */
public final class FakeService implements AutoCloseable {

	public final Map<String, String> replies = new HashMap<>();
	public final List<URI> requests = new ArrayList<>();
	private final HttpServer server;

	public FakeService() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			requests.add(uri);
			String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
			String key = uri.getPath().contains("statuses") ? "timeline"
					: URLDecoder.decode(query.replaceAll(".*task=([^&]*).*", "$1"), StandardCharsets.UTF_8);
			String reply = uri.getPath().endsWith(".png") ? null : replies.get(key);
			if (reply == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = reply.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void close() {
		System.setProperty("http.proxyPort", String.valueOf(Phone.PORT));
		server.stop(0);
	}
}
