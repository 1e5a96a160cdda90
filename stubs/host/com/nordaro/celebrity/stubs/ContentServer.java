/*
 * Stand-in for the servers the app calls and that can't be had here: the content web service
 * (http://appservice.example/index.php), the Twitter timeline
 * (http://api.twitter.com/1/statuses/user_timeline.json) and the image hosts. A small HTTP server
 * on 127.0.0.1 that the app reaches as its HTTP proxy, so the request line carries the whole URL
 * and the host names in the code stay as they are. It answers from stubs/content/content.json and
 * the images in stubs/content/images.
 */
package com.nordaro.celebrity.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentServer {

	private final HttpServer server;
	private final JSONObject data;

	private ContentServer(int port) throws IOException {
		try (InputStream in = ContentServer.class.getResourceAsStream("/content/content.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static ContentServer start(int port) throws IOException {
		return new ContentServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		byte[] body;
		String type = "application/json";
		// Requests are routed on the path alone, whatever host the app names, so any path other
		// than index.php or the timeline is served as an image, found by its last path segment
		// only; real image hosts answer on their own full paths.
		if (path.equals("/index.php")) {
			body = content(query).toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/1/statuses/user_timeline.json")) {
			body = timeline(query).toString().getBytes(StandardCharsets.UTF_8);
		} else {
			// Every image goes out as image/png whatever the file holds, where a real host sends
			// the file's own type.
			type = "image/png";
			try (InputStream in = ContentServer.class.getResourceAsStream(
					"/content/images/" + path.substring(path.lastIndexOf('/') + 1))) {
				body = in == null ? null : in.readAllBytes();
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	/**
	 * The reply of index.php: the payload at element 1 after a status, or for getNews a page of
	 * news at element 0. An unknown app has no rows; an unknown option or task gets the status
	 * alone.
	 */
	private JSONArray content(Map<String, String> query) {
		JSONObject app = data.getJSONObject("apps").optJSONObject(String.valueOf(query.get("app_id")));
		String task = "com_smartphone".equals(query.get("option")) ? query.getOrDefault("task", "") : "";
		JSONObject payload = new JSONObject();
		JSONArray rows = new JSONArray();
		switch (task) {
		case "staticContent":
			if (app != null) {
				rows.put(app.getJSONObject("user_info"));
			}
			payload.put("user_info", rows);
			break;
		case "userPersonalInfo":
			if (app != null) {
				payload.put("userbasicinformation", app.getJSONObject("userbasicinformation"));
			}
			break;
		case "showPhotoAlbums":
		case "showUserPhotos":
			for (Object o : app == null ? new JSONArray() : app.getJSONArray("photo_albums")) {
				JSONObject album = (JSONObject) o;
				if (task.equals("showPhotoAlbums")) {
					rows.put(new JSONObject().put("app_id", app.getJSONObject("user_info").get("app_id"))
							.put("album_id", album.get("album_id")).put("album_name", album.get("album_name"))
							.put("album_cover", album.get("album_cover")));
				} else if (album.get("album_id").toString().equals(query.get("album_id"))) {
					for (Object p : album.getJSONArray("photos")) {
						rows.put(new JSONObject(p.toString()).put("album_id", album.get("album_id")));
					}
				}
			}
			payload.put("photo_albums", rows);
			break;
		case "showVideoAlbums":
		case "showAlbumVideos":
			for (Object o : app == null ? new JSONArray() : app.getJSONArray("video_albums")) {
				JSONObject album = (JSONObject) o;
				if (task.equals("showVideoAlbums")) {
					rows.put(new JSONObject().put("app_id", app.getJSONObject("user_info").get("app_id"))
							.put("album_id", album.get("album_id")).put("album_name", album.get("album_name")));
				} else if (album.get("album_id").toString().equals(query.get("album_id"))) {
					for (Object v : album.getJSONArray("videos")) {
						rows.put(new JSONObject(v.toString()).put("video_album_id", album.get("album_id")));
					}
				}
			}
			payload.put(task.equals("showVideoAlbums") ? "video_albums" : "videos", rows);
			break;
		case "getNews":
			JSONArray news = app == null ? new JSONArray() : app.getJSONArray("news");
			int start = Integer.parseInt(query.getOrDefault("start", "0"));
			int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
			for (int i = start; i < news.length() && i < start + limit; i++) {
				rows.put(new JSONObject(news.getJSONObject(i).toString()).put("app_id", query.get("app_id")));
			}
			return new JSONArray().put(new JSONObject().put("total_records", news.length()).put("data", rows));
		default:
			return new JSONArray().put(new JSONObject().put("status", "unknown task"));
		}
		return new JSONArray().put(new JSONObject().put("status", "ok")).put(payload);
	}

	/**
	 * A page of a screen name's timeline, newest first, each tweet with its user; retweets only
	 * when include_rts is true.
	 */
	private JSONArray timeline(Map<String, String> query) {
		// An unknown screen name gives an empty page here, where Twitter's timeline answered with
		// an error.
		JSONObject timeline = data.getJSONObject("timelines").optJSONObject(String.valueOf(query.get("screen_name")));
		JSONArray tweets = new JSONArray();
		if (timeline != null) {
			boolean retweets = "true".equals(query.get("include_rts"));
			for (Object o : timeline.getJSONArray("tweets")) {
				JSONObject tweet = (JSONObject) o;
				if (retweets || !"true".equals(tweet.get("retweeted").toString())) {
					tweets.put(new JSONObject(tweet.toString()).put("user", timeline.getJSONObject("user")));
				}
			}
		}
		int count = Integer.parseInt(query.getOrDefault("count", "20"));
		int start = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * count;
		JSONArray page = new JSONArray();
		for (int i = start; i < tweets.length() && i < start + count; i++) {
			page.put(tweets.get(i));
		}
		return page;
	}
}
