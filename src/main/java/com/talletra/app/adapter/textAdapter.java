/*
 * Binds each video row of a list to its view: for every position it reads the item's map, copies
 * the id, name, upload text, view count and description into text views, and has an ImageLoader
 * fetch the thumbnail from the map's hqDefault entry into the row image. Screens in the large or
 * extra-large size class get a separate row layout.
 */
package com.talletra.app.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.loadimg.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import play.girls.video.R;

public class textAdapter extends SimpleAdapter {
	private Context mContext;
    public LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    /**
     * The from and to arrays are passed on to SimpleAdapter, but the getView override binds by its
     * own fixed keys and never uses them, so the callers shown pass empty arrays.
     */
    public textAdapter(Context context,List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
    	super(context, data, resource, from, to);
    	mContext = context;
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(mContext.getApplicationContext());
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
        // A recycled row keeps the layout it was first inflated with; only a new row chooses
        // between the tablet and phone layouts.
        if(convertView==null)
        	if(isTablet(mContext))
        	{
        		vi = inflater.inflate(R.layout.video_display_tab, null);
        	}
        	else
        	{
        		vi = inflater.inflate(R.layout.video_display, null);
        	}
		// Each item must be a HashMap; the keys read below are the ones the fragment's fetch task
		// writes, with "name" holding the video title.
		HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);
		TextView text =  (TextView)vi.findViewById(R.id.videoNameView);
		TextView uploaded =  (TextView)vi.findViewById(R.id.videoTimeView);   
		TextView viewcount =  (TextView)vi.findViewById(R.id.videoViewsView);   	
		TextView videoIdView =  (TextView)vi.findViewById(R.id.videoIdView);    
		TextView descl =  (TextView)vi.findViewById(R.id.videoDescView);   
		String vid = (String) data.get("id");
	    String name = (String) data.get("name");
	    String tim = (String) data.get("uploaded");
	    String viw = (String) data.get("viewCount");
	    String descr = (String) data.get("description");
	    
		text.setText(name);
		uploaded.setText(tim);
		viewcount.setText(viw);
		videoIdView.setText(vid);
		descl.setText(descr);
		
        ImageView image=(ImageView)vi.findViewById(R.id.videoImgView); 
        int loader = R.drawable.loader;
 
        String image_url= (String) data.get("hqDefault");
         
        ImageLoader imgLoader=new ImageLoader(mContext);
         
        imgLoader.DisplayImage(image_url, loader, image);
        return vi;
        
	}
	/**
	 * Masks screenLayout down to its size bits, then compares them with the two largest size
	 * classes.
	 */
	public boolean isTablet(Context context)
	{
	    // Extra-large and large screens both count as tablets here.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}   
}
