package play.girls.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (mvn test -Dtest=RunApp): MainActivity under Robolectric on the feed stand-in,
 * with what the home screen shows printed and its picture written to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class RunApp extends FeedSupport {

	@Test
	public void run() throws Exception {
		System.out.println("Feeds: " + App_key.api_url);
		Activity main = startMain();
		ViewGroup strip1 = (ViewGroup) main.findViewById(R.id.horiztonal_outer_layout_id);
		ViewGroup strip2 = (ViewGroup) main.findViewById(R.id.horiztonal_outer_layout_id2);
		// Any count above zero is enough here, unlike HomeFragmentTest's exact counts.
		waitFor(() -> strip1.getChildCount() > 0 && strip2.getChildCount() > 0);
		waitForThumbnail(HomeFragmentTest.thumb(strip1, 0), Util.img1);
		waitForThumbnail(HomeFragmentTest.thumb(strip2, 0), Util2.img1);

		System.out.println("Title: " + ((TextView) main.findViewById(R.id.action_text)).getText());
		System.out.println("Most viewed strip: " + strip1.getChildCount() + " thumbnails, first " + Util.t1);
		System.out.println("Latest strip: " + strip2.getChildCount() + " thumbnails, first " + Util2.t1);

		View window = main.getWindow().getDecorView();
		// The window size follows the w480dp-h800dp qualifier; ARGB_8888 keeps full colour and
		// alpha.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// FileOutputStream fails if target/ does not exist; try-with-resources closes the file
		// even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/home-screen.png");
	}
}
