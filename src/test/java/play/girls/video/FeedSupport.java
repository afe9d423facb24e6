package play.girls.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import feed.FeedServer;

/** Runs the feed stand-in on the sample catalogue and points the app at it, with empty caches. */
public abstract class FeedSupport {

	static final File CATALOGUE = new File("stubs/feed/catalogue.json");
	static FeedServer server;

	@Before
	public void pointAtFeeds() throws Exception {
		if (server == null) {
			server = new FeedServer(CATALOGUE);
		}
		App_key.api_url = server.url();
		Util.Allvideo = new ArrayList<>();
		Util.Popular = new ArrayList<>();
		Util.Official = new ArrayList<>();
		Util.Playlist = new ArrayList<>();
		Util.id1 = null;
		Util2.id1 = null;
	}

	/** A server that answers every request with this status and body, half a second late. */
	static HttpServer answerLate(int status, byte[] body) throws Exception {
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", exchange -> {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		slow.start();
		return slow;
	}

	static Activity startMain() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	/** Picks the options menu item at this position of nav_drawer_items. */
	static void choose(Activity activity, int position) {
		MenuItem item = new RoboMenuItem(position);
		activity.onOptionsItemSelected(item);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background work and what it posts run until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.call());
	}

	/** Waits for the view to show the catalogue's thumbnail file at url, as decoded. */
	static void waitForThumbnail(ImageView view, String url) throws Exception {
		String name = url.substring(url.indexOf("/thumbs/") + 1);
		byte[] png = Files.readAllBytes(new File(CATALOGUE.getParentFile(), name).toPath());
		int colour = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) == colour);
	}

	/** Checks that the intent opens the video screen on this video, and what that screen shows. */
	static void assertOpensVideo(Intent in, String vid, String title, String description) {
		assertEquals(VideoViewV.class.getName(), in.getComponent().getClassName());
		assertEquals("ytv://" + vid, in.getDataString());
		Activity video = Robolectric.buildActivity(VideoViewV.class, in).setup().get();
		assertEquals(title, ((TextView) video.findViewById(R.id.textViewTitle)).getText().toString());
		assertEquals(description, ((TextView) video.findViewById(R.id.txtDescription)).getText().toString());
		WebView player = (WebView) video.findViewById(R.id.player);
		assertTrue(player.getSettings().getJavaScriptEnabled());
		assertEquals("https://www.youtube.com/embed/" + vid, shadowOf(player).getLastLoadedUrl());
	}
}
