/*
 * Tests rules that need no full screen. It covers the upload label from
 * AllVideo_Fragment.uploadedAt and ServiceHandler's null on a failed feed. It also covers
 * ImageLoader, which must keep the loader drawable when a fetch fails and drop a late image for an
 * earlier url.
 */
package play.girls.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.example.loadimg.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.talletra.jsonparsing.ServiceHandler;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest extends FeedSupport {

	/**
	 * Formats a yyyy-MM-dd date that lies amount units of field before now and labels it. A
	 * negative amount gives a future date.
	 */
	static String ago(int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.add(field, -amount);
		return new AllVideo_Fragment("", "").uploadedAt(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
	}

	@Test
	public void uploadLabelsCountDaysWeeksMonthsYears() {
		assertEquals("today", ago(Calendar.DATE, 0));
		assertEquals("3 days ago", ago(Calendar.DATE, 3));
		assertEquals("1 week ago", ago(Calendar.DATE, 7));
		// 20 days is expected as "2 weeks ago", so partial weeks are dropped: 20 / 7 = 2.
		assertEquals("2 weeks ago", ago(Calendar.DATE, 20));
		assertEquals("3 months ago", ago(Calendar.MONTH, 3));
		assertEquals("3 years ago", ago(Calendar.YEAR, 3));
		// A date 5 days ahead is expected to give null.
		assertNull(ago(Calendar.DATE, -5));
	}

	@Test
	public void feedFailuresGiveNull() {
		assertNull(new ServiceHandler().makeServiceCall(server.url() + "users/nobody/uploads?v=2", 1));
		assertNull(new ServiceHandler().makeServiceCall("http://127.0.0.1:1/", 1));
	}

	@Test
	public void imageThatFailsLeavesTheLoader() throws Exception {
		ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
		ImageView notAnImage = new ImageView(RuntimeEnvironment.getApplication());
		// One url is a missing thumbnail and the other is the catalogue JSON, which does not
		// decode as an image. Neither yields a bitmap, so nothing is posted.
		new ImageLoader(RuntimeEnvironment.getApplication()).DisplayImage(server.url() + "thumbs/none.png", R.drawable.loader, missing);
		new ImageLoader(RuntimeEnvironment.getApplication()).DisplayImage(server.url() + "catalogue.json", R.drawable.loader, notAnImage);
		// The sleep lets both fetches end; idle runs anything they posted.
		Thread.sleep(1000);
		idle();
		assertEquals(R.drawable.loader, shadowOf(missing.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.loader, shadowOf(notAnImage.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aLateImageForAnEarlierUrlIsDropped() throws Exception {
		byte[] png = Files.readAllBytes(new File(CATALOGUE.getParentFile(), "thumbs/ggmv01.png").toPath());
		// This server replies 500 ms late, so the earlier url's image arrives after the later
		// one's.
		HttpServer slow = answerLate(200, png);
		try {
			ImageView row = new ImageView(RuntimeEnvironment.getApplication());
			String earlier = "http://127.0.0.1:" + slow.getAddress().getPort() + "/thumbs/ggmv01.png";
			new ImageLoader(RuntimeEnvironment.getApplication()).DisplayImage(earlier, R.drawable.loader, row);
			String later = server.url() + "thumbs/ggmv02.png";
			// A second loader for the same row replaces the row's url in the static map both
			// loaders share. The late result then fails its url check and is dropped.
			new ImageLoader(RuntimeEnvironment.getApplication()).DisplayImage(later, R.drawable.loader, row);
			waitForThumbnail(row, later);
			// The wait outlasts the slow reply; the row must still show the later image.
			Thread.sleep(1000);
			waitForThumbnail(row, later);
		} finally {
			slow.stop(0);
		}
	}
}
