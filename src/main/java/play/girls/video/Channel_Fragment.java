package play.girls.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The constructor takes an argument, which lint flags on fragments. url is static, so every
 * instance reads whichever value was passed last.
 */
@SuppressLint("ValidFragment")
public class Channel_Fragment extends Fragment {

	View rootView;
	Context context;
	Activity acti;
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
	JSONArray items = null;
	ArrayList<HashMap<String, String>> videoList;
	ListView listVideo;
	LayoutInflater inflater;
	private StartAppAd startAppAd;
	private ProgressDialog pDialog;
	String vid;
	String vtitle;
	String vdesc;
	String vupload;
	String vview;
	String img;
	private static String url;

	/**
	 * GetVideos reads url later on a background thread, so the value stored here is what gets
	 * fetched.
	 */
	public Channel_Fragment(String channelUrl) {
		url = channelUrl;
	}

	/** The system recreates the fragment with this one; it fetches the url last passed in. */
	public Channel_Fragment() {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_channel_1, container,
				false);

		// The hosting activity must contain btn_action_home and action_text, since both are looked
		// up on it, not on rootView.
		acti = (Activity) inflater.getContext();
		ImageView img_home = (ImageView) acti
				.findViewById(R.id.btn_action_home);
		img_home.setVisibility(View.VISIBLE);

		TextView txt_title = (TextView) acti.findViewById(R.id.action_text);

		// The view must hold focus for the key listener below to receive BACK.
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();

		context = inflater.getContext();
		StartAppAd.init(inflater.getContext(), App_key.dev_id, App_key.app_id);
		startAppAd = new StartAppAd(inflater.getContext());
		this.inflater = inflater;
		videoList = new ArrayList<HashMap<String, String>>();

		listVideo = (ListView) rootView.findViewById(R.id.listVideos);

		// A non-empty Util.Official from an earlier fetch is shown without a request. The check
		// looks only at its size, not at url.
		if (Util.Official.size() > 0) {
			textAdapter adapter = new textAdapter(context, Util.Official,
					R.layout.video_display, new String[] {}, new int[] {});
			// updating listView

			listVideo.setAdapter(adapter);
		} else if (isOnline()) {

			new GetVideos().execute();
		} else {
			Toast.makeText(
					context,
					"There seems to be no internet access, please try again later!",
					Toast.LENGTH_LONG).show();
		}

		// Row data is read back from the row's TextViews, so video_display must contain
		// videoIdView, videoNameView and videoDescView.
		listVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				startAppAd.showAd();
				startAppAd.loadAd();
				TextView vid = (TextView) view.findViewById(R.id.videoIdView);
				TextView vname = (TextView) view
						.findViewById(R.id.videoNameView);
				TextView vdes = (TextView) view.findViewById(R.id.videoDescView);
				Intent in = new Intent(null, Uri.parse("ytv://"
						+ vid.getText().toString()), context, VideoViewV.class);
				in.putExtra("vid", vid.getText().toString());
				in.putExtra("vname", vname.getText().toString());
				in.putExtra("vdes", vdes.getText().toString());
				startActivityForResult(in, 100);
			}
		});

		rootView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the release of BACK acts, so one press replaces the fragment once.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_UP) {
					Fragment fragment = new Home_Fragment();
					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction()
							.replace(R.id.frame_container, fragment).commit();
					txt_title.setText(R.string.did);
				}
				// Returning true consumes every key that reaches rootView, not only BACK.
				return true;
			}
		});

		return rootView;
	}

	/**
	 * Turns a "yyyy-MM-dd" string into a relative label. If parsing fails, d stays null and is
	 * passed to setTime. Returns null when no branch matches, e.g. for a future date where days is
	 * negative.
	 */
	@SuppressLint("SimpleDateFormat")
	public String uploadedAt(String uploaded_date) {

		Date d = null;
		try {

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			d = formatter.parse(uploaded_date);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		Calendar todayCalendar = Calendar.getInstance();

		Calendar uploadedCalendar = new GregorianCalendar();

		uploadedCalendar.setTime(d);

		long milliSecondDifference = todayCalendar.getTimeInMillis()
				- uploadedCalendar.getTimeInMillis();

		// Counts whole days, truncated: 3 days and 20 hours gives 3. The parsed date is local
		// midnight, so an upload from the current day gives 0.
		int days = (int) (milliSecondDifference / DateUtils.DAY_IN_MILLIS);

		int diffYear = todayCalendar.get(Calendar.YEAR)
				- uploadedCalendar.get(Calendar.YEAR);
		// Counts calendar month changes, not 30-day spans, and Calendar.MONTH is 0-based. Uploaded
		// in month 11, today month 1 of the next year: 1 * 12 + 1 - 11 = 2.
		int diffMonth = diffYear * 12
				+ todayCalendar.get(Calendar.MONTH)
				- uploadedCalendar.get(Calendar.MONTH);

		String time = null;

		// describe how long ago the video was uploaded
		// 30 days within one calendar month still count in weeks: no month has passed.
		if (days >= 7 && (days < 30 || diffMonth == 0)) {

			int week = days / 7;
			if (week == 1) {
				time = week + " week ago";
			} else {
				time = week + " weeks ago";
			}
		} else if (days >= 30) {

			// Past 12 months the year difference is used, so 13 months reads "1 year ago".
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
	 * Fetches url, reads data.items[i].video, appends one map per video to videoList, then
	 * binds the list.
	 */
	private class GetVideos extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Please wait...");
			// The dialog is not cancelable, so it stays until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response:ddddd ", "> " + jsonStr);

			try {
				// A null response leaves videoList empty, and the list shows no rows.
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

							// Keeps only the date part of the timestamp. A value shorter than 10
							// characters throws an exception that the JSONException catch does not
							// handle.
							String subst = vupload.substring(0, 10);
							String tt = uploadedAt(subst);

							// tmp hashmap for single video
							HashMap<String, String> map = new HashMap<String, String>();

							// adding each child node to HashMap key => value

							map.put(TAG_VID, vid);
							// The upload label and view count are stored pre-formatted. The title goes
							// under "name", not "title".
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

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			/**
			 * Updating parsed JSON data into ListView
			 * */

			Util.Official = videoList;

			// videoList was just stored in Util.Official, so the next onCreateView shows it
			// without fetching.
			textAdapter adapter = new textAdapter(context, videoList,
					R.layout.video_display, new String[] {}, new int[] {});
			// updating listView

			listVideo.setAdapter(adapter);

		}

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
	public void onDestroy() {
		// A fetch still running would otherwise leave its dialog on a window that is gone.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		super.onDestroy();
	}

	public boolean isOnline() {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		// A connection still being set up counts as online.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

}
