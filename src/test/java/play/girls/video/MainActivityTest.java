package play.girls.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FeedSupport {

	/**
	 * Home is recognised by three things: a Home_Fragment in frame_container, the R.string.did
	 * title and a hidden home button.
	 */
	static void assertHome(Activity main) {
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof Home_Fragment);
		assertEquals(main.getString(R.string.did), title(main));
		assertEquals(View.GONE, main.findViewById(R.id.btn_action_home).getVisibility());
	}

	static String title(Activity main) {
		return ((TextView) main.findViewById(R.id.action_text)).getText().toString();
	}

	@Test
	public void opensOnHome() {
		assertHome(startMain());
	}

	@Test
	public void homeButtonAndBackReturnHome() throws Exception {
		Activity main = startMain();
		// Position 1 is All Videos, which is expected to show the home button.
		choose(main, 1);
		assertEquals("All Videos", title(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_action_home).getVisibility());
		main.findViewById(R.id.btn_action_home).performClick();
		idle();
		assertHome(main);

		// Position 4 is Playlists. Waiting for the adapter lets its fetch finish before back is
		// pressed.
		choose(main, 4);
		assertEquals("Playlists", title(main));
		waitFor(() -> ((AbsListView) main.findViewById(R.id.listVideos)).getAdapter() != null);
		// Back goes as a down and up pair. The test expects home to return with the activity still
		// running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertHome(main);
		assertTrue(!main.isFinishing());
	}

	@Test
	public void linksOpenInTheBrowser() {
		Activity main = startMain();
		String[] links = { App_key.web_official, App_key.web_fb, App_key.web_twitter, App_key.web_insta };
		for (int i = 0; i < links.length; i++) {
			// Positions 5 to 8 map in order to the four links. getNextStartedActivity removes each
			// intent, so every pass reads only its own.
			choose(main, 5 + i);
			Intent in = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, in.getAction());
			assertEquals(links[i], in.getDataString());
		}
	}

	@Test
	public void shareSendsTheAppsText() {
		Activity main = startMain();
		// Position 9 is share; the started intent is a chooser wrapping the ACTION_SEND intent in
		// EXTRA_INTENT.
		choose(main, 9);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(App_key.name, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(App_key.desc + "\n" + App_key.link, send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
