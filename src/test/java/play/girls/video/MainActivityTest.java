package play.girls.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FeedSupport {

	@Test
	public void opensOnHome() {
		Activity main = startMain();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof Home_Fragment);
		assertEquals(main.getString(R.string.did), ((TextView) main.findViewById(R.id.action_text)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.btn_action_home).getVisibility());
	}
}
