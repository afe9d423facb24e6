/*
 * Tests the list screens fed by the sample catalogue: All Videos, Popular, Official, Playlists and
 * one playlist's videos. list waits for an adapter to reach a row count. row builds a row straight
 * from the adapter, and tap clicks a row and returns the intent it started. Further tests cover
 * caching, recreation, a video with no description and closing a playlist while it loads. The last
 * ones cover the tablet layout and joining two feed pages.
 */
package play.girls.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import feed.FeedServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoListsTest extends FeedSupport {

	/**
	 * Matches the time text, such as "3 days ago | ". matches needs the whole string, so nothing
	 * may follow the pipe and space.
	 */
	static final String LABEL = "(today|\\d+ (days?|weeks?|months?|years?) ago) \\| ";

	/** Waits for the list with this id to hold this many rows. */
	static AbsListView list(Activity activity, int id, int rows) throws Exception {
		// The list is looked up on each pass, since the fragment's view may not exist yet when
		// waiting starts.
		waitFor(() -> {
			AbsListView l = (AbsListView) activity.findViewById(id);
			return l != null && l.getAdapter() != null && l.getAdapter().getCount() == rows;
		});
		return (AbsListView) activity.findViewById(id);
	}

	static View row(AbsListView list, int i) {
		// A null convertView forces a fresh row instead of a recycled one.
		return list.getAdapter().getView(i, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Intent tap(Activity activity, AbsListView list, int i) {
		// Position and id are both i.
		list.performItemClick(row(list, i), i, i);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void allVideosNewestFirstWithThumbnailsAndCached() throws Exception {
		Activity main = startMain();
		choose(main, 1);
		// 28 rows is every upload in the catalogue.
		AbsListView list = list(main, R.id.listVideos, 28);
		View first = row(list, 0);
		assertEquals("Summer Lights (Music Video)", text(first, R.id.videoNameView));
		assertTrue(text(first, R.id.videoTimeView).matches(LABEL));
		// The views text is the count followed by " views".
		assertEquals("5210 views", text(first, R.id.videoViewsView));
		assertEquals("Happy Ending (Music Video)", text(row(list, 27), R.id.videoNameView));
		assertEquals(28, Util.Allvideo.size());

		ImageView image = (ImageView) first.findViewById(R.id.videoImgView);
		// The thumbnail url comes from the adapter item's "hqDefault" entry.
		waitForThumbnail(image, (String) ((Map<?, ?>) list.getAdapter().getItem(0)).get("hqDefault"));

		choose(main, 0);
		// Nothing answers on loopback port 1, so the 28 rows after reopening must come from
		// Util.Allvideo and not from a new fetch.
		App_key.api_url = "http://127.0.0.1:1/";
		choose(main, 1);
		assertEquals(28, ((AbsListView) main.findViewById(R.id.listVideos)).getAdapter().getCount());
	}

	@Test
	public void popularIsMostViewedFirst() throws Exception {
		Activity main = startMain();
		choose(main, 2);
		AbsListView list = list(main, R.id.listVideos, 28);
		// Starting from Long.MAX_VALUE, each row's views must be strictly below the one before, so
		// two equal counts would fail.
		long previous = Long.MAX_VALUE;
		for (int i = 0; i < 28; i++) {
			long views = Long.parseLong(text(row(list, i), R.id.videoViewsView).replace(" views", ""));
			assertTrue(views < previous);
			previous = views;
		}
		assertEquals(28, Util.Popular.size());
	}

	@Test
	public void officialListsThePlaylistsVideos() throws Exception {
		Activity main = startMain();
		choose(main, 3);
		AbsListView list = list(main, R.id.listVideos, 8);
		// Expected order of the Official playlist's eight videos, as suffixes after "ggmv".
		String[] ids = "04 07 10 12 14 19 22 27".split(" ");
		for (int i = 0; i < ids.length; i++) {
			assertEquals("ggmv" + ids[i], text(row(list, i), R.id.videoIdView));
		}
		assertTrue(text(row(list, 0), R.id.videoTimeView).matches(LABEL));
		assertEquals(8, Util.Official.size());
	}

	@Test
	public void rowTapOpensVideo() throws Exception {
		Activity main = startMain();
		choose(main, 1);
		assertOpensVideo(tap(main, list(main, R.id.listVideos, 28), 3), "ggmv04", "Midnight Run (Music Video)",
				"Midnight Run, performed by the group. Video 4 of the channel.");
	}

	@Test
	public void playlistsOpenTheirVideos() throws Exception {
		Activity main = startMain();
		choose(main, 4);
		// The Playlists grid holds two playlists; its views field shows each playlist's video
		// count.
		AbsListView grid = list(main, R.id.listVideos, 2);
		assertEquals("Official Music Videos", text(row(grid, 0), R.id.videoNameView));
		assertEquals("8 videos", text(row(grid, 0), R.id.videoViewsView));
		assertEquals("5 videos", text(row(grid, 1), R.id.videoViewsView));

		// The second playlist opens PlayListVideo_Activity, which is then built from that same
		// intent.
		Intent open = tap(main, grid, 1);
		assertEquals(PlayListVideo_Activity.class.getName(), open.getComponent().getClassName());
		Activity playlist = Robolectric.buildActivity(PlayListVideo_Activity.class, open).setup().get();
		AbsListView videos = list(playlist, R.id.PlaylistVideos, 5);
		assertEquals("ggmv16", text(row(videos, 0), R.id.videoIdView));
		assertOpensVideo(tap(playlist, videos, 1), "ggmv25", "Winter Story (Music Video)",
				"Winter Story, performed by the group. Video 25 of the channel.");

		// The header home button must start MainActivity, while the android.R.id.home item must
		// finish the playlist screen.
		playlist.findViewById(R.id.btn_action_home).performClick();
		Intent home = shadowOf(playlist).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		playlist.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(playlist.isFinishing());
	}

	@Test
	public void playlistsSurviveRecreation() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		choose(controller.get(), 4);
		list(controller.get(), R.id.listVideos, 2);
		// recreate destroys and rebuilds the activity with its saved state. The fragment and title
		// are expected back and the list filled again.
		controller.recreate();
		assertTrue(controller.get().getFragmentManager().findFragmentById(R.id.frame_container) instanceof Playlist_Fragment);
		assertEquals("Playlists", MainActivityTest.title(controller.get()));
		list(controller.get(), R.id.listVideos, 2);
	}

	@Test
	public void aPlaylistVideoWithoutADescriptionIsSkipped() throws Exception {
		// A copy of the catalogue loses the description of the video at index 24 and is served by
		// its own FeedServer. Playlist PLGGLIVE00000002 then drops from five rows to four, and
		// ggmv25, its second row in playlistsOpenTheirVideos, is the one gone.
		JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(CATALOGUE.toPath()), StandardCharsets.UTF_8));
		catalogue.getJSONArray("videos").getJSONObject(24).remove("description");
		File broken = File.createTempFile("catalogue", ".json");
		broken.deleteOnExit();
		Files.write(broken.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
		FeedServer feeds = new FeedServer(broken);
		try {
			App_key.api_url = feeds.url();
			// The playlist id is passed in the "cid" extra.
			Activity playlist = Robolectric.buildActivity(PlayListVideo_Activity.class,
					new Intent().putExtra("cid", "PLGGLIVE00000002")).setup().get();
			AbsListView videos = list(playlist, R.id.PlaylistVideos, 4);
			String[] ids = "16 02 09 21".split(" ");
			for (int i = 0; i < ids.length; i++) {
				assertEquals("ggmv" + ids[i], text(row(videos, i), R.id.videoIdView));
			}
		} finally {
			feeds.stop();
		}
	}

	@Test
	public void closingAPlaylistWhileItLoadsTakesItsDialogAway() throws Exception {
		// A 404 sent 500 ms late keeps the playlist loading while the activity is torn down.
		HttpServer slow = answerLate(404, new byte[0]);
		try {
			App_key.api_url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/";
			ActivityController<PlayListVideo_Activity> controller = Robolectric.buildActivity(PlayListVideo_Activity.class,
					new Intent().putExtra("cid", "PLGGLIVE00000002")).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			// Tearing down is expected to dismiss the loading dialog. The sleep and idle then let
			// the late reply arrive after destruction.
			controller.pause().stop().destroy();
			assertFalse(loading.isShowing());
			Thread.sleep(1000);
			idle();
		} finally {
			slow.stop(0);
		}
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletRowsUseTheTabletLayout() throws Exception {
		Activity main = startMain();
		choose(main, 1);
		View image = row(list(main, R.id.listVideos, 28), 0).findViewById(R.id.videoImgView);
		// The tablet row's thumbnail is expected to be 200 dp wide, converted to pixels with the
		// density and rounded.
		assertEquals(Math.round(200 * main.getResources().getDisplayMetrics().density), image.getLayoutParams().width);
	}

	@Test
	public void bothPagesJoinInOrder() throws Exception {
		Activity main = startMain();
		// Set as MainActivity's case 1 would, since this fragment is added without going through
		// displayView.
		Util.chnl = 1;
		// Pages of 10: start-index 1 and 11 fetch videos 1 to 10 and 11 to 20, which must join in
		// order as ggmv01 to ggmv20.
		String uploads = App_key.api_url + "users/" + App_key.channel_name + "/uploads?max-results=10&start-index=";
		main.getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, new AllVideo_Fragment(uploads + "1", uploads + "11")).commit();
		AbsListView list = list(main, R.id.listVideos, 20);
		for (int i = 0; i < 20; i++) {
			assertEquals(String.format("ggmv%02d", i + 1), text(row(list, i), R.id.videoIdView));
		}
	}
}
