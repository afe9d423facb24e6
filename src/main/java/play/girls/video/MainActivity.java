/*
 * Builds the main screen: onCreate sets up a custom action bar header with a home image and a
 * title text, then shows home on a fresh start. The options menu is built from nav_drawer_items
 * with each item's id equal to its position, so onOptionsItemSelected hands that id straight to
 * displayView. displayView either swaps a fragment into frame_container and sets the header title,
 * or starts another activity (a link or share) and leaves the screen and title as they were.
 * actionText must be set before the first displayView call.
 */
package play.girls.video;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's start: the action bar carries action_header, frame_container holds the current
 * screen, and the options menu lists nav_drawer_items, whose position picks the screen or link.
 */
public class MainActivity extends Activity {

	/**
	 * Read once in onCreate; its indices are the menu item ids and the displayView positions, so
	 * its order must match the switch cases.
	 */
	private String[] navMenuTitles;
	private TextView actionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		ActionBar actionBar = getActionBar();
		// Color.parseColor throws IllegalArgumentException if App_key.headcolor is not a colour
		// string it recognises.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(App_key.headcolor)));
		// Hides the built-in title so only the inflated header shows.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater mInflater = getLayoutInflater();
		View mCustomView = mInflater.inflate(R.layout.action_header, null);
		actionBar.setCustomView(mCustomView);

		ImageView img_home = (ImageView) mCustomView.findViewById(R.id.btn_action_home);
		img_home.setBackgroundResource(R.drawable.home);
		// Found before displayView(0) runs below, because displayView writes the title into it.
		actionText = (TextView) mCustomView.findViewById(R.id.action_text);

		img_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				displayView(0);
			}
		});

		// On recreation the FragmentManager restores the previous fragment, so home is only put in
		// on a fresh start.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id and order are both i, so the id carries the position: the fourth entry gets id 3
		// and opens Channel_Fragment.
		for (int i = 0; i < navMenuTitles.length; i++) {
			menu.add(Menu.NONE, i, i, navMenuTitles[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids outside 0 to 9 reach the default case and change nothing, but the item still counts
		// as handled.
		displayView(item.getItemId());
		return true;
	}

	/**
	 * Positions follow nav_drawer_items: Home, All Videos, Popular, Official, Playlists, then the
	 * four links and Share.
	 */
	private void displayView(int position) {
		// Ends at "start-index=" so each case appends its own start. With 50 per page, index 1
		// gives items 1 to 50 and index 51 gives 51 to 100.
		String uploads = App_key.api_url + "users/" + App_key.channel_name
				+ "/uploads?v=2&alt=jsonc&start-index=";
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new Home_Fragment();
			break;
		case 1:
			// Set to 1 for upload order here and 2 for the view-count order below, before the
			// fragment is made.
			Util.chnl = 1;
			fragment = new AllVideo_Fragment(uploads + "1&max-results=50",
					uploads + "51&max-results=50");
			break;
		case 2:
			Util.chnl = 2;
			fragment = new AllVideo_Fragment(uploads + "1&max-results=50&orderby=viewCount",
					uploads + "51&max-results=50&orderby=viewCount");
			break;
		case 3:
			fragment = new Channel_Fragment(App_key.api_url + "playlists/" + App_key.playlist_id
					+ "?v=2&alt=jsonc&start-index=1&max-results=50");
			break;
		case 4:
			fragment = new Playlist_Fragment(App_key.api_url + "users/" + App_key.channel_name
					+ "/playlists?v=2&alt=jsonc&start-index=1&max-results=50");
			break;
		// Cases 5 to 9 return early: they start another activity, so frame_container and the title
		// are left alone.
		case 5:
			openLink(App_key.web_official);
			return;
		case 6:
			openLink(App_key.web_fb);
			return;
		case 7:
			openLink(App_key.web_twitter);
			return;
		case 8:
			openLink(App_key.web_insta);
			return;
		case 9:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, App_key.name);
			share.putExtra(Intent.EXTRA_TEXT, App_key.desc + "\n" + App_key.link);
			// The chooser title is the menu title at position 9.
			startActivity(Intent.createChooser(share, navMenuTitles[position]));
			return;
		default:
			return;
		}
		// replace drops whatever fragment frame_container held. commit only schedules the change,
		// which runs later on the main thread.
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
		// Home shows R.string.did instead of its menu title.
		if (position == 0) {
			actionText.setText(R.string.did);
		} else {
			actionText.setText(navMenuTitles[position]);
		}
	}

	private void openLink(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
