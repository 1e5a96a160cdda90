/*
 * Runs a local HttpServer on a free port and sets the http.proxyPort property to it, so the app's
 * requests reach it; close sets the property back to Phone.PORT and stops the server. Each request
 * is recorded in requests, waits on hold, and is then answered from replies by its task parameter,
 * or by the key timeline when its path contains statuses. A path ending in .png is answered from
 * the test resources instead. A missing reply or image gets a 404 with no body.
 */
package com.nordaro.celebrity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A test's own server that the app reaches as its proxy while the test runs: it answers each
 * task (or "timeline") with the reply the test gives it, and an image with the stand-in's image of
 * that name, or 404. While hold is closed, each request waits for it, up to 10 s.
 */
public final class FakeService implements AutoCloseable {

	/**
	 * Keys are task names, or timeline; each value is sent as UTF-8 with status 200.
	 */
	public final Map<String, String> replies = new HashMap<>();
	public final List<URI> requests = new ArrayList<>();
	/**
	 * Volatile so that the server's handler sees the latch a test puts in; a count of 0, the
	 * default, means no wait.
	 */
	public volatile CountDownLatch hold = new CountDownLatch(0);
	private final HttpServer server;

	public FakeService() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 leaves the queue length to
		// the system.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			requests.add(uri);
			try {
				// The result of await is ignored, so a request still held after 10 s is answered
				// as usual.
				hold.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
			// The greedy match keeps the last task value: the query
			// option=x&task=staticContent&id=1 gives the key staticContent. A query with no task=
			// is left whole and used as the key.
			String key = uri.getPath().contains("statuses") ? "timeline"
					: URLDecoder.decode(query.replaceAll(".*task=([^&]*).*", "$1"), StandardCharsets.UTF_8);
			String reply = replies.get(key);
			byte[] body = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
			// An image path ignores replies; /any/dir/photo.png is looked up as
			// /content/images/photo.png.
			if (uri.getPath().endsWith(".png")) {
				try (InputStream in = getClass().getResourceAsStream("/content/images" + uri.getPath().replaceAll(".*/", "/"))) {
					body = in == null ? null : in.readAllBytes();
				}
			}
			if (body == null) {
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		// Read after start, since only the bound server knows which port port 0 turned into.
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void close() {
		// Restores the port that the other tests' requests go to.
		System.setProperty("http.proxyPort", String.valueOf(Phone.PORT));
		server.stop(0);
	}
}
