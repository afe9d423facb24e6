/*
 * Shows a grid of playlists and opens the tapped one in PlayListVideo_Activity. onCreateView binds
 * the shared Util.Playlist list when it already has entries. Otherwise, if a network is up,
 * GetPlaylists fetches JSON from the static url on a worker thread, turns each data.items entry
 * into a string map, stores the list in Util.Playlist and binds it to the grid. The task reads
 * context, playlists and listVideo, so it relies on onCreateView having set them first. Releasing
 * BACK swaps this fragment for Home_Fragment.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletra.app.adapter.textAdapter;
import com.talletra.jsonparsing.ServiceHandler;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint check on the constructor that takes an argument; a fragment recreated by the
 * system goes through the empty constructor instead.
 */
@SuppressLint("ValidFragment")
public class Playlist_Fragment extends Fragment{
	
	 View rootView;
	 /**
	  * Holds the data.items array from the latest parse; it is written on the worker thread.
	  */
	 JSONArray items = null;
	/**
	 * The url field is static, so each new Playlist_Fragment replaces the address that every
	 * instance and any GetPlaylists started later will request.
	 */
	private static String url ;
	public Playlist_Fragment(String url) {
		
	this.url = url;
	 }
	/** The system recreates the fragment with this one; it fetches the url last passed in. */
	public Playlist_Fragment() {
	}
	
	 /**
	  * Keys read from each JSON entry. TAG_VID, TAG_IMG and TAG_DESCRIPTION are reused as map
	  * keys, while "size" is stored under "viewCount" and "title" under "name".
	  */
	 private static final String TAG_DATA = "data";
	    private static final String TAG_ITEMS = "items";
	    private static final String TAG_VIEW = "size";
	    private static final String TAG_DESCRIPTION = "description";
	    private static final String TAG_IMG = "hqDefault";
	    private static final String TAG_THUMB = "thumbnail";
	    private static final String TAG_VTITLE = "title";
	    private static final String TAG_VID = "id";
	    /**
	     * Scratch values overwritten on each loop pass; only the map built from them is kept.
	     */
	    String vid,vtitle,vdesc,vview,img;
	    /**
	     * A fresh list is made on each onCreateView, and the worker thread fills it.
	     */
	    ArrayList<HashMap<String, String>> playlists;
	    Context context;
	    GridView listVideo;
	    LayoutInflater inflater;
	    private ProgressDialog pDialog;
	    private StartAppAd startAppAd;
	    Activity acti;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.fragment_playlist, container, false);
			// The home button and the title view belong to the activity's own layout, not to
			// rootView, so they are looked up through the activity.
			acti=(Activity) inflater.getContext();
			// The ad library is initialised before the ad object that the item click listener and
			// the lifecycle methods use.
			StartAppAd.init(inflater.getContext(), App_key.dev_id, App_key.app_id);
			startAppAd = new StartAppAd(inflater.getContext());
			 ImageView img_home=(ImageView)acti.findViewById(R.id.btn_action_home);
			 img_home.setVisibility(View.VISIBLE);		
			 final TextView txt_title=(TextView)acti.findViewById(R.id.action_text);
			 // The view must be focusable and hold focus, or the key listener below would never
			 // receive BACK.
			 rootView.setFocusableInTouchMode(true);
		     rootView.requestFocus();
			 context=inflater.getContext();
			 this.inflater = inflater;
		     playlists = new ArrayList<HashMap<String, String>>();
		     listVideo = (GridView) rootView.findViewById(R.id.listVideos);
		     
		     // A non-empty cached list is shown without any request. An empty one triggers a
		     // fetch, or only a toast when offline.
		     if(Util.Playlist.size()>0){
		    	 
				   textAdapter adapter = new textAdapter(
							context, Util.Playlist,
							R.layout.video_display, new String[] {}, new int[] {});
			        // updating listview
			   listVideo.setAdapter(adapter);
		     }else{
		    	 if(isOnline()){	     
				     new GetPlaylists().execute();
			     }else{
			    	 Toast.makeText(context, "There seems to be no internet access, please try again later!", Toast.LENGTH_LONG).show(); 		    	 
			     }	 
		     }
			 listVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    	  @Override
			      public void  onItemClick(AdapterView<?> parent, View view,int position, long id) {
		    		  // The ad is shown first, then loadAd prepares the next one for the following
		    		  // tap.
		    		  startAppAd.showAd();
		    		  startAppAd.loadAd();
		    		  // The id is read back from the row's videoIdView text, not from the list by
		    		  // position.
		    		  TextView vid = (TextView) view.findViewById(R.id.videoIdView);
		    		  Intent i=new Intent(null, Uri.parse("ytv://" + vid.getText().toString()), context, PlayListVideo_Activity.class);
		    		  i.putExtra("cid", vid.getText().toString());    		 
		    		  startActivityForResult(i, 100);  
		    	  }
		    });
			 
			 rootView.setOnKeyListener(new View.OnKeyListener() {
				    @Override
				    public boolean onKey(View v, int keyCode, KeyEvent event) {
				        // The release of BACK swaps in Home_Fragment and resets the action bar
				        // title. Any other key is still consumed, as noted below.
				        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				        	 Fragment fragment = new Home_Fragment();
				       		 FragmentManager fragmentManager = getFragmentManager();
				       		 fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
				       	   	 // Resets the activity's title text, which this screen shares with
				       	   	 // Home_Fragment.
				       	   	 txt_title.setText(R.string.did);
				        }

				        return true; // Every key event is consumed.
				    }
				});
		      
		return rootView;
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
		
		/**
		 * Returns false when there is no active network and true while it is connected or
		 * connecting. It uses context, so it depends on onCreateView.
		 */
		public boolean isOnline() {
		    ConnectivityManager cm =
		        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    return netInfo != null && netInfo.isConnectedOrConnecting();
		}
		
		
		/**
		 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
		 * thread. All three share the fragment's fields rather than passing data through the
		 * task's type parameters.
		 */
		private class GetPlaylists extends AsyncTask<Void, Void, Void> {
			 
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // Showing progress dialog
	            pDialog = new ProgressDialog(context);
	            pDialog.setMessage("Please wait...");
	            // The dialog cannot be cancelled, so it stays until onPostExecute or onDestroy
	            // dismisses it.
	            pDialog.setCancelable(false);
	            pDialog.show();
	            
	        }
	 
	        @Override
	        protected Void doInBackground(Void... arg0) {
	            // Creating service handler class instance
	            ServiceHandler sh = new ServiceHandler();
	 
	            // Making a request to url and getting response
	            String jsonStr = sh.makeServiceCall(url, 1);
	 
	            Log.d("Response:ddddd ", "> " + jsonStr);
	 
	            // A null response, or one without data.items, leaves the list empty.
	            try {
	                if (jsonStr != null) {
	                    JSONObject jsonObj = new JSONObject(jsonStr);
	 
	                    // Expected shape:
	                    // {"data":{"items":[{"id","title","description","size","thumbnail":{"hqDefault"}}]}}.
	                    // A missing data or items key throws to the outer catch.
	                    JSONObject datas = jsonObj.getJSONObject(TAG_DATA);
	                    items = datas.getJSONArray(TAG_ITEMS);
	 
	                    for (int i = 0; i < items.length(); i++) {
	                        try {
	                            JSONObject c = items.getJSONObject(i);
	                            Log.d("Response:ddddd ", "> " + c.toString());
	                            vid = c.getString(TAG_VID);
	                            vtitle = c.getString(TAG_VTITLE);
	                            Log.d("All Ids: ", ">>>> " + vtitle);
	                            vdesc = c.getString(TAG_DESCRIPTION);
	                            vview = c.getString(TAG_VIEW);
	                        
	                            // The image address sits one level down, in the thumbnail object.
	                            JSONObject imgt = c.getJSONObject(TAG_THUMB);
	        	    		    img = imgt.getString(TAG_IMG);
	 
	                            // Each entry gets its own map, so rows don't share values.
	                            HashMap<String, String> map = new HashMap<String, String>();
	 
	                            map.put(TAG_VID, vid);
	                            // The "size" value gets a fixed suffix, so "12" is stored as "12
	                            // videos".
	                            map.put("viewCount", vview+" videos");
	                            map.put("name", vtitle);
	                            map.put(TAG_IMG, img);
	                            map.put(TAG_DESCRIPTION, vdesc);
	 
	                            playlists.add(map);
	                        } catch (JSONException e) {
	                            // An entry that lacks a key is skipped, and the rest are still listed.
	                            e.printStackTrace();
	                        }
	                    }
	                } 
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	 
	            return null;
	        }
	 
	        @Override
	        protected void onPostExecute(Void result) {
	            super.onPostExecute(result);
	            if (pDialog.isShowing())
	                pDialog.dismiss();
	            // Util.Playlist now refers to this same list, so a later onCreateView with entries
	            // in it skips the fetch. An empty result leaves it empty, and the next visit
	            // fetches again.
	            Util.Playlist= playlists;
	            // The from and to arrays are empty, so textAdapter builds the rows from the maps
	            // itself.
	            textAdapter adapter = new textAdapter(
						context, playlists,
						R.layout.video_display, new String[] {}, new int[] {});
		        // updating listview
		        listVideo.setAdapter(adapter);
	 
	        }
		}
}
