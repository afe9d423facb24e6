/*
 * Shows one channel's video list in a ListView, with Util.chnl choosing the shared cache to use:
 * Util.Allvideo for 1, Util.Popular for 2. A filled cache is shown at once. Otherwise, when the
 * device is online, GetVideos downloads two JSON feeds on a background thread, turns each entry
 * into a string map, stores the list in the matching cache and binds it through textAdapter.
 * Tapping a row shows an interstitial ad and opens VideoViewV with the row's id, name and
 * description; releasing BACK swaps in Home_Fragment.
 */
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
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

@SuppressLint("ValidFragment")
public class AllVideo_Fragment extends Fragment {
	ListView listVideo;
	View rootView;
	private StartAppAd startAppAd;
	/**
	 * GetVideos fills this on its worker thread, and onPostExecute then hands this same list
	 * object to the Util cache.
	 */
	ArrayList<HashMap<String, String>> videoList;
	/**
	 * Holds the array being walked; parsing the second feed overwrites the first feed's array.
	 */
	JSONArray items = null;
	Context context;
	LayoutInflater inflater;
	private ProgressDialog pDialog;
	/**
	 * Static, so every instance shares these and reads whatever values the two-argument
	 * constructor set last.
	 */
	private static String url;
	private static String url2;
	/**
	 * JSON keys read from each feed entry; TAG_VID, TAG_UPLOAD, TAG_VIEW, TAG_IMG and
	 * TAG_DESCRIPTION also serve as the map keys that textAdapter reads back.
	 */
	private static final String TAG_ITEMS = "items";
	private static final String TAG_VID = "id";
	private static final String TAG_VTITLE = "title";
	private static final String TAG_THUMB = "thumbnail";
	private static final String TAG_IMG = "hqDefault";
	private static final String TAG_VIEW = "viewCount";
	private static final String TAG_DESCRIPTION = "description";
	private static final String TAG_UPLOAD = "uploaded";

	/**
	 * Each response nests its entry array inside the object under this key.
	 */
	private static final String TAG_DATA = "data";

	/**
	 * Scratch fields for the entry being parsed, reassigned on every pass of both loops.
	 */
	String img, vtitle, vupload, vdesc, vview, vid;

	Activity acti;

	public AllVideo_Fragment(String pageUrl, String pageUrl2) {
		url = pageUrl;
		url2 = pageUrl2;
	}

	/** The system recreates the fragment with this one; it fetches the urls last passed in. */
	public AllVideo_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_channel_1, container,
				false);
		// The activity comes from the inflater's context, and the header views (home button,
		// title) are looked up in it, not in rootView.
		acti = (Activity) inflater.getContext();
		ImageView img_home = (ImageView) acti
				.findViewById(R.id.btn_action_home);
		img_home.setVisibility(View.VISIBLE);
		final TextView txt_title = (TextView)acti.findViewById(R.id.action_text);
		// rootView needs focus to receive the key events handled by the listener set below.
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		context = inflater.getContext();
		
		// Interstitial AD 
		StartAppAd.init(inflater.getContext(), App_key.dev_id,App_key.app_id);	startAppAd = new StartAppAd(inflater.getContext());
		this.inflater = inflater;
		// A fresh list for each view, so a fetch started from this view appends only to it.
		videoList = new ArrayList<HashMap<String, String>>();
		listVideo = (ListView) rootView.findViewById(R.id.listVideos);
		
		// Util.chnl selects the channel; a value other than 1 or 2 leaves the list without an
		// adapter and starts no fetch.
		if(Util.chnl == 1)
		{
			if(Util.Allvideo.size() > 0)
			{
				// Cached maps are shown without a fetch; the empty from/to arrays suffice because
				// textAdapter binds by key.
				ListAdapter adapter = new textAdapter(context, Util.Allvideo,R.layout.video_display, new String[] {},new int[] {});
				listVideo.setAdapter(adapter);
			}
			else if (isOnline()) {
				
				// Runs the download off the main thread; the parsed list comes back through
				// onPostExecute.
				new GetVideos().execute();
			} else {
				Toast.makeText(
						context,
						"There seems to be no internet access, please try again later!",
						Toast.LENGTH_LONG).show();
			}
		}
		if(Util.chnl == 2)
		{
			if(Util.Popular.size() > 0)
			{
				ListAdapter adapter = new textAdapter(context, Util.Popular,R.layout.video_display, new String[] {},new int[] {});
				listVideo.setAdapter(adapter);
			}
			else if (isOnline()) {
	
				new GetVideos().execute();
			} else {
				Toast.makeText(
						context,
						"There seems to be no internet access, please try again later!",
						Toast.LENGTH_LONG).show();
			}
		}
		listVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {	    
	      @Override
	      public void onItemClick(AdapterView<?> parent, View view,
	          int position, long id) {
	      	// The ad is shown before the next one is loaded, so each tap shows the ad prepared by
	      	// the previous load.
	      	startAppAd.showAd();       
			startAppAd.loadAd();
	    	// Values are read back from the tapped row's text views, not from the list data, so
	    	// the id view must stay in both row layouts.
	    	TextView vid = (TextView) view
	       		.findViewById(R.id.videoIdView);
	    	TextView vname = (TextView) view
	           		.findViewById(R.id.videoNameView);
	    	TextView vdes = (TextView) view
           		.findViewById(R.id.videoDescView);
	            // The data URI uses the ytv scheme plus the video id, and the intent names
	            // VideoViewV explicitly.
	            Intent in = new Intent(null,Uri.parse("ytv://" + vid.getText().toString()),context, VideoViewV.class);
	            in.putExtra("vid", vid.getText().toString());
	            in.putExtra("vname", vname.getText().toString());
	            in.putExtra("vdes", vdes.getText().toString());
	            startActivityForResult(in, 100);	            

	          }
	    });
		rootView.setOnKeyListener( new View.OnKeyListener()
		{
		    @Override
		    public boolean onKey( View v, int keyCode, KeyEvent event )
		    {
		        // Only the release of BACK acts, so one press replaces the fragment once.
		        if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP )
		        {Fragment fragment = new Home_Fragment();
		        // Puts Home_Fragment into frame_container and resets the header title to the home
		        // string.
		        FragmentManager fragmentManager = getFragmentManager();
		        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();txt_title.setText(R.string.did);
		        return true;

		        }
		        // Every other key, and the press half of BACK, is also reported as handled.
		        return true;
		    }
		} );	
		return rootView;
	}

	/**
	 * Fetches the first feed, then the second only if the first response was non-null. Both feeds
	 * are appended in order to the same videoList.
	 */
	private class GetVideos extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// Showing progress dialog
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Please wait...");
			// The dialog can't be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);

			// A null first reply skips both feeds, which leaves videoList empty.
			Log.d("Response: ", "> " + jsonStr);
			if (jsonStr != null) {
				try {
					// Expected shape: data.items, each item with id, title, description, uploaded,
					// viewCount and a thumbnail object holding hqDefault.
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONObject datas = jsonObj.getJSONObject(TAG_DATA);
					// If the reply is bad JSON or lacks data or items, control jumps to the outer
					// catch, but the second feed is still requested afterwards.
					items = datas.getJSONArray(TAG_ITEMS);

					// looping through all videos
					for (int i = 0; i < items.length(); i++) {
						try {
							JSONObject c = items.getJSONObject(i);
							vid = c.getString(TAG_VID);
							vtitle = c.getString(TAG_VTITLE);
							vdesc = c.getString(TAG_DESCRIPTION);
							vupload = c.getString(TAG_UPLOAD);
							vview = c.getString(TAG_VIEW);
							// Thumbnail node is JSON Object
							JSONObject imgt = c
									.getJSONObject(TAG_THUMB);
							img = imgt.getString(TAG_IMG);
							// Only the first ten characters are kept, the yyyy-MM-dd date part
							// that uploadedAt parses.
							String subst=vupload.substring(0, 10);
							String tt = uploadedAt(subst);

							// tmp hash map for single video
							HashMap<String, String> map = new HashMap<String, String>();

							// adding each child node to HashMap key => value
							map.put(TAG_VID, vid);
							// Values are stored ready to display, with a separator after the age
							// and a suffix on the count: for example "2 weeks ago | " and "1200
							// views".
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
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Requested only after a non-null first reply; its entries are appended after
				// those of the first feed.
				String jsonStr2 = sh.makeServiceCall(url2, 1);
				if (jsonStr2 != null) {
					try {
						JSONObject jsonObj = new JSONObject(jsonStr2);
						JSONObject datas = jsonObj.getJSONObject(TAG_DATA);
						items = datas.getJSONArray(TAG_ITEMS);
						
						// looping through all videos
						for (int i = 0; i < items.length(); i++) {
							try {
								JSONObject c = items.getJSONObject(i);
								vid = c.getString(TAG_VID);
								vtitle = c.getString(TAG_VTITLE);
								vdesc = c.getString(TAG_DESCRIPTION);
								vupload = c.getString(TAG_UPLOAD);
								vview = c.getString(TAG_VIEW);
								// Thumbnail node is JSON Object
								JSONObject imgt = c
										.getJSONObject(TAG_THUMB);
								img = imgt.getString(TAG_IMG);
								String subst=vupload.substring(0, 10);
								String tt = uploadedAt(subst);

								// tmp hash map for single video
								HashMap<String, String> map = new HashMap<String, String>();
	
								// adding each child node to HashMap key => value
								map.put(TAG_VID, vid);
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
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Logged only when the second reply is null; a null first reply logs nothing
					// here.
					Log.e("ServiceHandler", "Couldn't get any data from the url");
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();

			// Because the cache now holds this list, later views of the same channel show it
			// without a fetch.
			if(Util.chnl==1)
			{Util.Allvideo = videoList;
			}
			if(Util.chnl==2)
			{Util.Popular = videoList;}
			/**
			 * Updating parsed JSON data into ListView
			 * */
			ListAdapter adapter = new textAdapter(context, videoList,
					R.layout.video_display, new String[] {}, new int[] {});
			// onPostExecute runs on the main thread, so the ListView can be updated here.
			listVideo.setAdapter(adapter);
			
		}

	}

	@SuppressLint("SimpleDateFormat")
	public String uploadedAt(String uploaded_date) {
		Date d = null;
		try {
			// Parses the date in the default time zone, so the upload day starts at local
			// midnight.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			d = formatter.parse(uploaded_date);
		} catch (ParseException e) {
			e.printStackTrace();

		}
		Calendar todayCalendar = Calendar.getInstance(); // get the current date
		Calendar uploadedCalendar = new GregorianCalendar();
		uploadedCalendar.setTime(d);

		// Whole days elapsed, truncated: from the upload day's midnight until midday 20 days later
		// is 20.5 days, which counts as 20.
		int days = (int) ((todayCalendar.getTimeInMillis() - uploadedCalendar
				.getTimeInMillis()) / (1000 * 60 * 60 * 24));
		int diffYear = todayCalendar.get(Calendar.YEAR)
				- uploadedCalendar.get(Calendar.YEAR);
		// Calendar months apart, ignoring the day of month: an upload in November seen in February
		// of the next year gives 1*12 + 1 - 10 = 3, since MONTH counts from 0.
		int diffMonth = diffYear * 12 + todayCalendar.get(Calendar.MONTH)
				- uploadedCalendar.get(Calendar.MONTH);

		String time = null;
		// 0 days gives "today", 1 to 6 days gives days, 7 to 29 gives days/7 weeks (20 days is 2
		// weeks), as do 30 days within one calendar month, and 30 or more gives months up to 12,
		// then years. Negative days match nothing and return null.
		if (days >= 7 && (days < 30 || diffMonth == 0)) {
			int week = days / 7;
			if (week == 1)
				time = week + " week ago";
			else
				time = week + " weeks ago";
		} else if (days >= 30) {
			// Months come from the calendar difference, not the day count: about 45 days that
			// cross two month boundaries read as 2 months ago.
			if (diffMonth >= 1 && diffMonth <= 12) {
				if (diffMonth == 1)
					time = diffMonth + " month ago";
				else
					time = diffMonth + " months ago";
			} else if (diffYear >= 1) {
				if (diffYear == 1)
					time = diffYear + " year ago";
				else
					time = diffYear + " years ago";
			}
		} else if (days >= 1)
			time = days + " days ago";
		else if (days == 0)
			time = "today";

		return time;
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // Passes the lifecycle on to the ad object created in onCreateView.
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
		    	
		        ConnectivityManager cm =
		            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		        // With no active network the result is null and the device counts as offline; a
		        // network that is still connecting counts as online.
		        NetworkInfo netInfo = cm.getActiveNetworkInfo();
		        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		            return true;
		        }
		        return false;
		    }
}
