/*
 * Tests the home screen against the sample catalogue. loadHome starts MainActivity and waits until
 * the first strip holds 20 thumbnails and the second 10. The tests then check the Util and Util2
 * slots, the thumbnails, the flipper and taps. Further tests cover failed feeds and starting
 * offline, each from FeedSupport's reset of api_url and the caches.
 */
package play.girls.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest extends FeedSupport {

	/**
	 * Expected most-viewed order as suffixes after "ggmv": slot n holds element n-1, so Util.id1
	 * is "ggmv14" and Util.id20 is "ggmv21".
	 */
	static final String MOST_VIEWED = "14 10 22 19 27 16 12 25 07 17 23 04 08 11 20 26 05 02 13 21";
	/**
	 * Util2.id1 to id10 are expected to be ggmv01 to ggmv10 in order.
	 */
	static final String NEWEST = "01 02 03 04 05 06 07 08 09 10";

	/**
	 * Each strip child is a container whose first child is the thumbnail.
	 */
	static ImageView thumb(ViewGroup strip, int i) {
		return (ImageView) ((ViewGroup) strip.getChildAt(i)).getChildAt(0);
	}

	/**
	 * Reads a numbered static field by reflection; ("id", 3) reads id3. The target is null because
	 * the fields are static.
	 */
	static String slot(Class<?> util, String name, int n) throws Exception {
		return (String) util.getField(name + n).get(null);
	}

	Activity main;
	ViewGroup strip1, strip2;

	void loadHome() throws Exception {
		main = startMain();
		strip1 = (ViewGroup) main.findViewById(R.id.horiztonal_outer_layout_id);
		strip2 = (ViewGroup) main.findViewById(R.id.horiztonal_outer_layout_id2);
		// Both counts must match exactly before the tests read any slot.
		waitFor(() -> strip1.getChildCount() == 20 && strip2.getChildCount() == 10);
	}

	@Test
	public void stripsHoldMostViewedAndNewest() throws Exception {
		loadHome();
		String[] viewed = MOST_VIEWED.split(" ");
		for (int n = 1; n <= 20; n++) {
			assertEquals("ggmv" + viewed[n - 1], slot(Util.class, "id", n));
		}
		String[] newest = NEWEST.split(" ");
		for (int n = 1; n <= 10; n++) {
			assertEquals("ggmv" + newest[n - 1], slot(Util2.class, "id", n));
		}
		// Only the last thumbnail of each strip is checked, since it is added after the others.
		waitForThumbnail(thumb(strip1, 19), Util.img20);
		waitForThumbnail(thumb(strip2, 9), Util2.img10);
		assertEquals(View.GONE, main.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.progressBar2).getVisibility());

		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.flipperAll);
		assertTrue(flipper.isFlipping());
		// Moves the main looper's clock 3.1 s, within which the flipper is expected to step from
		// child 0 to child 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(1, flipper.getDisplayedChild());
	}

	/** Brings the thumbnail on screen, taps it and lets its animations end. */
	Intent tapAndWait(ViewGroup strip, int i) throws InterruptedException {
		((View) strip.getParent()).scrollTo(strip.getChildAt(i).getLeft(), 0);
		// The scroll above brings the thumbnail on screen first; the click starts its animations.
		thumb(strip, i).performClick();
		// The shrink back, which lets the next tap in, comes from a real timer 750 ms later.
		for (int t = 0; t < 120; t++) {
			// 120 passes give 6 s of looper time and at least 1.8 s of real time, well past the
			// 750 ms timer.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(15);
		}
		// Null if the tap started no activity.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void tapOnEitherStripOpensThatSlotsVideo() throws Exception {
		loadHome();
		// Index 2 of strip 1 is slot 3; index 4 of strip 2 is slot 5.
		assertOpensVideo(tapAndWait(strip1, 2), Util.id3, Util.t3, Util.d3);
		assertOpensVideo(tapAndWait(strip2, 4), Util2.id5, Util2.t5, Util2.d5);
	}

	@Test
	public void feedsThatFailLeaveTheStripsEmpty() throws Exception {
		App_key.api_url = server.url() + "none/";
		main = startMain();
		waitFor(() -> main.findViewById(R.id.progressBar1).getVisibility() == View.GONE
				&& main.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.horiztonal_outer_layout_id)).getChildCount());
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.horiztonal_outer_layout_id2)).getChildCount());
	}

	@Test
	public void offlineShowsToastAndFetchesNothing() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// No active network makes the app treat itself as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main = startMain();
		assertEquals("There seems to be no internet access, please try again later!", ShadowToast.getTextOfLatestToast());
		// The sleep and idle give any background fetch time to finish and post, so the null slots
		// and the visible progress bar show that none ran.
		Thread.sleep(300);
		idle();
		assertNull(Util.id1);
		assertNull(Util2.id1);
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.horiztonal_outer_layout_id)).getChildCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar1).getVisibility());
	}
}
