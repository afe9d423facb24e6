/*
 * Shows the videos of one playlist, picked by the "cid" intent extra, as a list with ads. onCreate
 * builds the request address into url and, if a network is up, starts GetVideos. GetVideos shows a
 * blocking dialog, fetches and parses the JSON reply off the UI thread into videoList (turning
 * each upload date into relative text with uploadedAt), then binds the list on the UI thread.
 * Tapping a row opens VideoViewV with the id, name and description read from that row. The
 * activity's lifecycle and saved-state callbacks are passed on to the ad object.
 */
package play.girls.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletra.app.adapter.textAdapter;
import com.talletra.jsonparsing.ServiceHandler;
import com.startapp.android.publish.StartAppAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PlayListVideo_Activity extends Activity {

	
	private static final String TAG_ITEMS = "items";
	private static final String TAG_DATA = "data";
	private static final String TAG_VIDEO = "video";
	private static final String TAG_VID = "id";
	private static final String TAG_VTITLE = "title";
	private static final String TAG_DESCRIPTION = "description";
	private static final String TAG_UPLOAD = "uploaded";
	private static final String TAG_VIEW = "viewCount";
	private static final String TAG_THUMB = "thumbnail";
	private static final String TAG_IMG = "hqDefault";
	private StartAppAd startAppAd;
	JSONArray items = null;
	ArrayList<HashMap<String, String>> videoList;
	ListView listVideo;
private ProgressDialog pDialog;
/**
 * Scratch fields overwritten for each entry on the background thread; only the map built from them
 * survives each loop pass.
 */
String vid;
String vtitle;
String vdesc;
String vupload;
String vview;
String img;

/**
 * Static, so it is shared by every instance; onCreate writes it before GetVideos reads it on the
 * background thread.
 */
private static String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_playlist_video);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    // The ad keys are registered before the ad object is created, and an ad is shown as soon
	    // as the screen opens.
	    StartAppAd.init(this, App_key.dev_id, App_key.app_id);
		StartAppAd.showSlider(this);
		startAppAd = new StartAppAd(this);
		startAppAd.showAd();
		startAppAd.loadAd();
	    ActionBar actionBar = getActionBar();
	    actionBar.setDisplayShowTitleEnabled(true);
	    actionBar.setDisplayUseLogoEnabled(true);
	    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9730a6")));
	    // The title is wrapped in a font tag and parsed with Html.fromHtml, so it shows in white
	    // on the purple bar.
	    actionBar.setTitle(Html.fromHtml("<font color=\"" + "white" + "\">" +this.getTitle() + "</font>"));
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setHomeButtonEnabled(true);
	    actionBar.setDisplayShowCustomEnabled(true);
		
		LayoutInflater mInflater = getLayoutInflater();
		View mCustomView = mInflater.inflate(R.layout.action_header, null);
		// The custom header appears only because setDisplayShowCustomEnabled(true) was set above.
		actionBar.setCustomView(mCustomView);
		
		final ImageView img_home = (ImageView) mCustomView
				.findViewById(R.id.btn_action_home);
		img_home.setBackgroundResource(R.drawable.home);

		
		img_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent inte=new Intent(getApplicationContext(),MainActivity.class);
				// With CLEAR_TOP, any activities above an existing MainActivity in the task are
				// closed instead of another copy being stacked on top.
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inte);
				

			}
		});
	
		
		videoList = new ArrayList<HashMap<String, String>>();
		Intent i = getIntent();
		String cid = i.getStringExtra("cid");
		// For cid "PL1" this gives api_url +
		// "playlists/PL1?v=2&alt=jsonc&start-index=1&max-results=50", asking for one page of at
		// most 50 entries from the first.
		url = App_key.api_url + "playlists/" + cid + "?v=2" + "&alt=jsonc" + "&start-index=1" + "&max-results=50";
		listVideo = (ListView) findViewById(R.id.PlaylistVideos);
		
		// When offline no adapter is ever set, so the list stays blank after the toast.
		if (isOnline()) {

			new GetVideos().execute();
		} else {
			Toast.makeText(
					this,
					"There seems to be no internet access, please try again later!",
					Toast.LENGTH_LONG).show();
		}
		
		listVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each tap shows the loaded ad and then loads the next one before the player
				// opens.
				startAppAd.showAd();
				startAppAd.loadAd();
				// The id, name and description come from the tapped row's TextViews, so they are
				// whatever text was bound to that row.
				TextView vid = (TextView) view.findViewById(R.id.videoIdView);
				TextView vname = (TextView) view
						.findViewById(R.id.videoNameView);
				TextView vdes = (TextView) view.findViewById(R.id.videoDescView);
				Intent in = new Intent(null, Uri.parse("ytv://"
						+ vid.getText().toString()),PlayListVideo_Activity.this, VideoViewV.class);
				in.putExtra("vid", vid.getText().toString());
				in.putExtra("vname", vname.getText().toString());
				in.putExtra("vdes", vdes.getText().toString());
				startActivityForResult(in, 100);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		// A fetch still running would otherwise leave its dialog on a window that is gone.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		startAppAd.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The ad object gets its state back before the activity's own views are restored.
		startAppAd.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// Home in the action bar closes this screen; the call to super still runs afterwards.
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@SuppressLint("SimpleDateFormat")
	public String uploadedAt(String uploaded_date) {

		Date d = null;
		try {

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			d = formatter.parse(uploaded_date);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		// Now includes the time of day while the upload date is parsed as midnight, so days is
		// rounded down: an upload from today gives 0 and "today".
		Calendar todayCalendar = Calendar.getInstance();

		Calendar uploadedCalendar = new GregorianCalendar();

		uploadedCalendar.setTime(d);

		long milliSecondDifference = todayCalendar.getTimeInMillis()
				- uploadedCalendar.getTimeInMillis();

		int days = (int) (milliSecondDifference / DateUtils.DAY_IN_MILLIS);

		int diffYear = todayCalendar.get(Calendar.YEAR)
				- uploadedCalendar.get(Calendar.YEAR);
		// Counts calendar month boundaries, not 30-day blocks: uploaded in month index 10 of last
		// year and now month index 1 gives 12 + 1 - 10 = 3.
		int diffMonth = diffYear * 12
				+ todayCalendar.get(Calendar.MONTH)
				- uploadedCalendar.get(Calendar.MONTH);

		String time = null;

		// describe how long ago the video was uploaded
		if (days >= 7 && (days < 30 || diffMonth == 0)) {

			// Applies to 7 to 29 days, and to 30 within one calendar month: 20 days gives "2 weeks
			// ago".
			int week = days / 7;
			if (week == 1) {
				time = week + " week ago";
			} else {
				time = week + " weeks ago";
			}
		} else if (days >= 30) {

			// 45 days with diffMonth 1 gives "1 month ago"; 400 days with diffMonth 13 skips this
			// branch and gives "1 year ago".
			if (diffMonth >= 1 && diffMonth <= 12) {
				if (diffMonth == 1) {
					time = diffMonth + " month ago";
				} else {
					time = diffMonth + " months ago";
				}
			} else if (diffYear >= 1) {
				if (diffYear == 1) {
					time = diffYear + " year ago";
				} else {
					time = diffYear + " years ago";
				}
			}
		} else if (days >= 1) {
			time = days + " days ago";
		} else if (days == 0) {
			time = "today";
		}

		return time;
	}
	
	/**
	 * Also true while a connection is still being set up, so a fetch can start before the link is
	 * ready.
	 */
	public boolean isOnline() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	
	private class GetVideos extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(PlayListVideo_Activity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Returns the reply body, or null, which the check below treats as no videos.
			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response:ddddd ", "> " + jsonStr);

			try {
				if (jsonStr != null) {
					JSONObject jsonObj = new JSONObject(jsonStr);

					JSONObject datas = jsonObj.getJSONObject(TAG_DATA);

					items = datas.getJSONArray(TAG_ITEMS);

					// looping through all videos
					for (int i = 0; i < items.length(); i++) {
						try {

							JSONObject c = items.getJSONObject(i);
							JSONObject cc = c.getJSONObject(TAG_VIDEO);
							Log.d("Response:ddddd ", "> " + cc.toString());

							vid = cc.getString(TAG_VID);
							vtitle = cc.getString(TAG_VTITLE);
							Log.d("All Ids: ", ">>>> " + vtitle);
							vdesc = cc.getString(TAG_DESCRIPTION);
							vupload = cc.getString(TAG_UPLOAD);
							vview = cc.getString(TAG_VIEW);
							JSONObject imgt = cc.getJSONObject(TAG_THUMB);
							img = imgt.getString(TAG_IMG);

							// Keeps the first ten characters, the yyyy-MM-dd part that uploadedAt
							// parses.
							String subst = vupload.substring(0, 10);
							String tt = uploadedAt(subst);

							// tmp hashmap for single video
							HashMap<String, String> map = new HashMap<String, String>();

							// adding each child node to HashMap key => value

							map.put(TAG_VID, vid);
							// Values are stored as display text: for example "3 weeks ago | " and
							// "1200 views"; the title goes under "name", not "title".
							map.put(TAG_UPLOAD, tt + " | ");
							map.put(TAG_VIEW, vview + " views");
							map.put("name", vtitle);
							map.put(TAG_IMG, img);
							map.put(TAG_DESCRIPTION, vdesc);
							// adding video to video list
							videoList.add(map);
						} catch (JSONException e) {
							// An entry that lacks a key is skipped, and the rest are still listed.
							e.printStackTrace();
						}
					}
				}
			} catch (JSONException e) {
				// A reply without data.items leaves videoList empty.
				e.printStackTrace();
			}

			// Results reach onPostExecute through the videoList field, not through this return
			// value.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, so it can dismiss the dialog and set the adapter; the list is
			// bound even when videoList is empty.
			super.onPostExecute(result);

			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			/**
			 * Updating parsed JSON data into ListView
			 * */

			textAdapter adapter = new textAdapter(
					PlayListVideo_Activity.this, videoList, R.layout.video_display,
					new String[] {}, new int[] {});
			// updating listView

			listVideo.setAdapter(adapter);

		}

	}

}
