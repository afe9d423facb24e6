package play.girls.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * The video screen: the title and description passed in "vname" and "vdes", and the video "vid"
 * playing in YouTube's embedded player.
 */
public class VideoViewV extends Activity {

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_view);
		Intent i = getIntent();

		((TextView) findViewById(R.id.textViewTitle)).setText(i.getStringExtra("vname"));
		((TextView) findViewById(R.id.txtDescription)).setText(i.getStringExtra("vdes"));

		WebView player = (WebView) findViewById(R.id.player);
		player.getSettings().setJavaScriptEnabled(true);
		player.loadUrl("https://www.youtube.com/embed/" + i.getStringExtra("vid"));
	}
}
