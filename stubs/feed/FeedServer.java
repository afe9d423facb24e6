/*
 * Stand-in for the YouTube data feeds (v=2, alt=jsonc), which can't be had here: an HTTP server on
 * 127.0.0.1 that computes the app's feeds from a catalogue file (see catalogue.json beside this
 * file), always as {"data": {"items": [...]}}:
 * users/{channel}/uploads (newest first, or most viewed with orderby=viewCount),
 * playlists/{id} (items as {"video": {...}}), users/{channel}/playlists (with "size"), each paged
 * by start-index and max-results. Any other path is the file of that name beside the catalogue,
 * and relative thumbnail names are answered as URLs on this server. Unknown names get 404.
 */
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request is answered either with a JSON feed computed from the catalogue held in memory, or
 * with a file from the catalogue's folder.
 */
public class FeedServer implements HttpHandler {

	private final HttpServer server;
	private final File folder;
	private final String channel;
	/**
	 * Catalogue order of the videos; uploads() sorts a copy of this list, so the stored order
	 * never changes.
	 */
	private final List<JSONObject> videos = new ArrayList<JSONObject>();
	/**
	 * Lets playlist() turn each video id listed in a playlist into its full entry.
	 */
	private final Map<String, JSONObject> videosById = new HashMap<String, JSONObject>();
	private final Map<String, JSONObject> playlists = new HashMap<String, JSONObject>();
	/**
	 * Kept as the catalogue array so that users/{channel}/playlists lists playlists in file order,
	 * which the map cannot keep.
	 */
	private final JSONArray playlistOrder;

	public FeedServer(File catalogue) throws IOException, JSONException {
		folder = catalogue.getAbsoluteFile().getParentFile();
		JSONObject root = new JSONObject(new String(Files.readAllBytes(catalogue.toPath()),
				StandardCharsets.UTF_8));
		channel = root.getString("channel");
		JSONArray list = root.getJSONArray("videos");
		for (int i = 0; i < list.length(); i++) {
			JSONObject v = list.getJSONObject(i);
			videos.add(v);
			videosById.put(v.getString("id"), v);
		}
		playlistOrder = root.getJSONArray("playlists");
		for (int i = 0; i < playlistOrder.length(); i++) {
			playlists.put(playlistOrder.getJSONObject(i).getString("id"), playlistOrder.getJSONObject(i));
		}
		// Port 0 asks the system for any free port, and url() reads the real port back; a backlog
		// of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		// The server is started before the constructor returns, so url() is usable as soon as the
		// object exists.
		server.start();
	}

	/** The feed base to put in App_key.api_url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// The leading slash is dropped before splitting, so "/users/abc/uploads" becomes ["users",
		// "abc", "uploads"].
		String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				// Query values are not URL-decoded, and a key without "=" maps to an empty string.
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
		}
		try {
			List<JSONObject> items = null;
			// The channel must match the catalogue's exactly; any other path falls through to the
			// file lookup below.
			if (path.length == 3 && path[0].equals("users") && path[1].equals(channel)) {
				if (path[2].equals("uploads")) {
					items = uploads("viewCount".equals(query.get("orderby")));
				} else if (path[2].equals("playlists")) {
					items = playlists();
				}
			} else if (path.length == 2 && path[0].equals("playlists") && playlists.containsKey(path[1])) {
				items = playlist(playlists.get(path[1]));
			}
			if (items != null) {
				// start-index counts from 1. With start-index=26 and max-results=25, indexes 25 to
				// 49 are sent. A value that is not a number throws NumberFormatException out of
				// handle.
				int start = Integer.parseInt(query.getOrDefault("start-index", "1"));
				int max = Integer.parseInt(query.getOrDefault("max-results", "25"));
				JSONArray page = new JSONArray();
				// A start past the end gives an empty items array, still with status 200.
				for (int i = start - 1; i < items.size() && i < start - 1 + max; i++) {
					page.put(items.get(i));
				}
				JSONObject body = new JSONObject().put("data", new JSONObject().put("items", page));
				send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		// Feed paths that matched nothing also end here. Any existing file is sent as image/png,
		// whatever its real type.
		File file = new File(folder, exchange.getRequestURI().getPath());
		if (file.isFile()) {
			send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private List<JSONObject> uploads(final boolean byViews) throws JSONException {
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for (JSONObject v : videos) {
			sorted.add(withThumbnail(v));
		}
		Collections.sort(sorted, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				if (byViews) {
					// Sorts by views, largest first; a video without viewCount counts as 0.
					return Long.compare(b.optLong("viewCount"), a.optLong("viewCount"));
				}
				// Descending string order, which is newest first only when "uploaded" values are
				// written in a fixed-width, sortable form such as ISO 8601.
				return b.optString("uploaded").compareTo(a.optString("uploaded"));
			}
		});
		return sorted;
	}

	private List<JSONObject> playlists() throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; i < playlistOrder.length(); i++) {
			JSONObject p = withThumbnail(playlistOrder.getJSONObject(i));
			// Safe to change because withThumbnail gave a copy, so the "videos" array that
			// playlist() reads stays in the stored entry.
			p.put("size", p.getJSONArray("videos").length());
			p.remove("videos");
			items.add(p);
		}
		return items;
	}

	private List<JSONObject> playlist(JSONObject playlist) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		JSONArray ids = playlist.getJSONArray("videos");
		for (int i = 0; i < ids.length(); i++) {
			items.add(new JSONObject().put("video", withThumbnail(videosById.get(ids.getString(i)))));
		}
		return items;
	}

	/** A copy whose relative thumbnail name is made a URL on this server. */
	private JSONObject withThumbnail(JSONObject item) throws JSONException {
		// Re-parsing the text makes a deep copy, so the stored catalogue is never rewritten. Each
		// item needs thumbnail.hqDefault, or a JSONException surfaces as an IOException.
		JSONObject copy = new JSONObject(item.toString());
		JSONObject thumb = copy.getJSONObject("thumbnail");
		String img = thumb.getString("hqDefault");
		if (!img.contains("://")) {
			thumb.put("hqDefault", url() + img);
		}
		return copy;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// The body length is sent in the headers because the whole body is already in memory.
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
