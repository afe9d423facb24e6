/*
 * Builds a home screen with two auto-scrolling rows of video thumbnails fetched as JSON, and opens
 * a player activity for the tapped one. onCreateView sets up the views and ads and, when online,
 * starts GetVideos and GetVideos2. These parse up to 20 and 10 items into the static numbered
 * slots of Util and Util2 and record how many they filled in slots and slots2. Their onPostExecute
 * builds the tiles from those slots and starts a Timer per row that moves its scroll view one
 * pixel every 25 ms on the UI thread. A tap stops both rows, enlarges the tile, launches
 * VideoViewV with that slot's id, title and description, shrinks the tile again through
 * faceScaleHandler and restarts scrolling 1.5 s later, while isFaceDown blocks new taps until the
 * tile is back down. onDestroy cancels every timer and task the fragment holds.
 */
package play.girls.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.talletra.jsonparsing.ServiceHandler;
import com.example.loadimg.ImageLoader;
import com.startapp.android.publish.StartAppAd;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class Home_Fragment extends Fragment implements OnClickListener {
	/**
	 * Both come from the inflater's context in onCreateView. acti is also used to post timer ticks
	 * to the UI thread and to read the display width, so neither may be used before onCreateView
	 * runs.
	 */
	Context contex;
	Activity acti;
	TextView txt_Act;
	String vid, vdesc, vtitle, img;
	/**
	 * Flip state toggled each time onCreateView runs on this instance: 0 means the next call
	 * starts the flipper, and 1 means it stops it.
	 */
	int mFlipping = 0;
	ProgressBar progCh, progCh2;
	private HorizontalScrollView horizontalScrollview, horizontalScrollview2;
	private LinearLayout horizontalOuterLayout, horizontalOuterLayout2;
	/**
	 * Last offset written by moveScrollView. It is recomputed from getScrollX on every tick, so it
	 * only mirrors the view's position.
	 */
	private int scrollPos = 0;
	/**
	 * Tile most recently tapped in either row. The scale-up listeners read its tag to pick the
	 * slot, and faceScaleHandler scales it back down.
	 */
	private ImageView clickedButton = null;
	/**
	 * One Timer per concern: scrollTimer drives row one, clickTimer restarts scrolling after a tap
	 * and faceTimer delays the scale-down. A null scrollTimer means row one is not scrolling,
	 * which is what startAutoScrolling tests before creating a new timer.
	 */
	private Timer scrollTimer = null, clickTimer = null, faceTimer = null;
	private TimerTask scrollerSchedule, clickSchedule, faceAnimationSchedule;
	/**
	 * True while no tile is enlarged. It is set false when a scale-up starts and true when the
	 * scale-down ends, and taps are ignored while it is false, so one tile at a time is up across
	 * both rows.
	 */
	private Boolean isFaceDown = true;
	private int scrollPos2 = 0;
	/**
	 * Counterparts of scrollTimer and its schedules for the second row. clickSchedule2 is run by
	 * the shared clickTimer, not by a timer of its own.
	 */
	private Timer scrollTimer2 = null;
	private TimerTask scrollerSchedule2, clickSchedule2;
	ImageView d1, d2, d3, d4, d5;
	private StartAppAd startAppAd;

	// JSON Node names
	private static final String TAG_ITEMS = "items";
	/**
	 * Keys read from each element of data.items. TAG_IMG is looked up inside the TAG_THUMB object,
	 * not on the item itself.
	 */
	private static final String TAG_VID = "id";
	private static final String TAG_VTITLE = "title";
	private static final String TAG_DESCRIPTION = "description";
	private static final String TAG_THUMB = "thumbnail";
	private static final String TAG_IMG = "hqDefault";
	private static final String TAG_DATA = "data";

	// video items JSONArray
	JSONArray items = null;
	// The slots that GetVideos filled in Util and GetVideos2 in Util2, one thumbnail each.
	int slots = 0, slots2 = 0;

	/**
	 * Order matters here: the views are looked up before the fetch tasks start, because their
	 * onPostExecute writes to progCh, progCh2 and both outer layouts.
	 */
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_home,
				container, false);
		// The cast requires the inflater's context to be an Activity; any other context throws
		// ClassCastException here.
		contex = inflater.getContext();
		acti = (Activity) inflater.getContext();
		// ------------------ App-Key for Start app-----------------
		StartAppAd.init(contex, App_key.dev_id, App_key.app_id);
		StartAppAd.showSlider(acti);
		// -------------------------create and load new ad----------------------
		startAppAd = new StartAppAd(contex);

		// show ad
		startAppAd.showAd();
		startAppAd.loadAd();
		Util.check = 1;
		// The root becomes focusable in touch mode and takes focus, so key events go to this
		// screen's view.
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		// btn_action_home and action_text are looked up on the hosting activity, not in rootView,
		// so the activity's layout must contain both. The button is hidden and the title text is
		// set from R.string.did.
		ImageView navi = (ImageView) acti.findViewById(R.id.btn_action_home);

		navi.setVisibility(View.GONE);

		ViewFlipper flipper = (ViewFlipper) rootView
				.findViewById(R.id.flipperAll);
		// mFlipping starts at 0, so on a new instance the flipper starts. A second onCreateView on
		// the same instance stops it instead.
		if (mFlipping == 0) {
			flipper.startFlipping();
			mFlipping = 1;
		} else {
			flipper.stopFlipping();
			mFlipping = 0;
		}

		txt_Act = (TextView) acti.findViewById(R.id.action_text);

		txt_Act.setText(R.string.did);

		progCh = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		progCh2 = (ProgressBar) rootView.findViewById(R.id.progressBar2);
		horizontalScrollview = (HorizontalScrollView) rootView
				.findViewById(R.id.horiztonal_scrollview_id);
		horizontalOuterLayout = (LinearLayout) rootView
				.findViewById(R.id.horiztonal_outer_layout_id);

		horizontalScrollview2 = (HorizontalScrollView) rootView
				.findViewById(R.id.horiztonal_scrollview_id2);
		horizontalOuterLayout2 = (LinearLayout) rootView
				.findViewById(R.id.horiztonal_outer_layout_id2);

		horizontalScrollview.setHorizontalScrollBarEnabled(false);
		horizontalScrollview2.setHorizontalScrollBarEnabled(false);

		// With no active network neither fetch runs, so the progress bars stay visible and both
		// rows stay empty.
		if (isOnline()) {
			new GetVideos().execute();
			new GetVideos2().execute();
		} else {
			Toast.makeText(
					contex,
					"There seems to be no internet access, please try again later!",
					Toast.LENGTH_LONG).show();
		}

		// Runs once after the first layout pass and then removes itself, so later layouts do not
		// call it. The row may still be empty at that point. startAutoScrolling creates a timer
		// only when scrollTimer is null, so the second call from GetVideos.onPostExecute does not
		// add another one.
		final ViewTreeObserver vto = horizontalOuterLayout
				.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				horizontalOuterLayout.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);

				startAutoScrolling();
			}
		});

		d1 = (ImageView) rootView.findViewById(R.id.d1);
		d2 = (ImageView) rootView.findViewById(R.id.d2);
		d3 = (ImageView) rootView.findViewById(R.id.d3);
		d4 = (ImageView) rootView.findViewById(R.id.d4);
		d5 = (ImageView) rootView.findViewById(R.id.d5);

		return rootView;
	}

	public void getScrollMaxAmount() {
	}

	/**
	 * Creates a Timer whose task first fires after 25 ms and then every 25 ms. Each run posts
	 * moveScrollView to the UI thread through runOnUiThread, so the timer thread itself never
	 * touches views. At one pixel per tick the row moves about 40 px per second. While scrollTimer
	 * is non-null the method does nothing, so repeated calls keep a single timer.
	 */
	public void startAutoScrolling() {
		if (scrollTimer == null) {
			scrollTimer = new Timer();
			final Runnable Timer_Tick = new Runnable() {
				public void run() {
					moveScrollView();
				}
			};

			// A fresh TimerTask is built each time because Timer.schedule throws
			// IllegalStateException for a task that was already scheduled or cancelled. The old
			// task is cancelled first so it cannot run again.
			if (scrollerSchedule != null) {
				scrollerSchedule.cancel();
				scrollerSchedule = null;
			}

			scrollerSchedule = new TimerTask() {
				@Override
				public void run() {

					acti.runOnUiThread(Timer_Tick);
				}
			};

			scrollTimer.schedule(scrollerSchedule, 25, 25);
		}
	}

	/**
	 * Advances by one pixel and wraps to the start once the end is reached. For example, 10 tiles
	 * of 235 px give 2350 px of content, and on a 720 px wide display the limit is 1630. The
	 * offset then runs from 0 to 1629 and snaps back to 0 when the next step would reach 1630.
	 */
	public void moveScrollView() {

		scrollPos = horizontalScrollview.getScrollX() + 1;

		// The visible width is taken from the default display, so the limit matches the row only
		// when the scroll view spans the screen. If the content is narrower than the display the
		// limit is negative, every tick resets to 0, and the row stays still.
		int scrollMaximum = (horizontalScrollview.getChildAt(0)
				.getMeasuredWidth() - acti.getWindowManager()
				.getDefaultDisplay().getWidth());

		if (scrollPos >= scrollMaximum) {
			scrollPos = 0;
			horizontalScrollview.scrollTo(0, 0);

		}
		horizontalScrollview.scrollTo(scrollPos, 0);
	}

	public void getScrollMaxAmount2() {
	}

	/**
	 * Same as startAutoScrolling, but for the second row with its own timer and task, so either
	 * row can be started without the other.
	 */
	public void startAutoScrolling2() {
		if (scrollTimer2 == null) {
			scrollTimer2 = new Timer();
			final Runnable Timer_Tick = new Runnable() {
				public void run() {
					moveScrollView2();
				}
			};

			if (scrollerSchedule2 != null) {
				scrollerSchedule2.cancel();
				scrollerSchedule2 = null;
			}

			scrollerSchedule2 = new TimerTask() {
				@Override
				public void run() {

					acti.runOnUiThread(Timer_Tick);
				}
			};

			scrollTimer2.schedule(scrollerSchedule2, 25, 25);
		}
	}

	/**
	 * Same wrap rule as moveScrollView, using the second row's content width and its own offset
	 * field.
	 */
	public void moveScrollView2() {
		scrollPos2 = horizontalScrollview2.getScrollX() + 1;

		int scrollMaximum = (horizontalScrollview2.getChildAt(0)
				.getMeasuredWidth() - acti.getWindowManager()
				.getDefaultDisplay().getWidth());

		if (scrollPos2 >= scrollMaximum) {
			scrollPos2 = 0;
			horizontalScrollview2.scrollTo(0, 0);
		}
		horizontalScrollview2.scrollTo(scrollPos2, 0);
	}

	/**
	 * Builds one tile per filled Util slot in order, so tile i shows img(i+1) and carries tag i,
	 * which the tap handler maps back to that slot's id, title and description. Each tile is a
	 * RelativeLayout holding the thumbnail and an overlay, appended to horizontalOuterLayout. It
	 * must run on the UI thread after GetVideos has filled the slots; with slots at 0 the row
	 * stays empty.
	 */
	public void addImagesToView() {
		int l;
		// The count is the slots that GetVideos filled, capped at 20 because Util holds only
		// slots img1..img20.
		if (slots > 20) {
			l = 20;
		} else {
			l = slots;
		}
		for (int i = 0; i < l; i++) {
			// Each iteration creates its own ImageLoader and passes R.drawable.loader to
			// DisplayImage together with the slot's image URL.
			final ImageView imageButton = new ImageView(contex);
			int loader = R.drawable.loader;
			ImageLoader imgLoader = new ImageLoader(contex);

			// Exactly one branch matches each i from 0 to 19, and l is capped at 20, so every
			// built tile gets an image request.
			if (i == 0) {
				imgLoader.DisplayImage(Util.img1, loader, imageButton);
			}
			if (i == 1) {
				imgLoader.DisplayImage(Util.img2, loader, imageButton);
			}
			if (i == 2) {
				imgLoader.DisplayImage(Util.img3, loader, imageButton);
			}
			if (i == 3) {
				imgLoader.DisplayImage(Util.img4, loader, imageButton);
			}
			if (i == 4) {
				imgLoader.DisplayImage(Util.img5, loader, imageButton);
			}
			if (i == 5) {
				imgLoader.DisplayImage(Util.img6, loader, imageButton);
			}
			if (i == 6) {
				imgLoader.DisplayImage(Util.img7, loader, imageButton);
			}
			if (i == 7) {
				imgLoader.DisplayImage(Util.img8, loader, imageButton);
			}
			if (i == 8) {
				imgLoader.DisplayImage(Util.img9, loader, imageButton);
			}
			if (i == 9) {
				imgLoader.DisplayImage(Util.img10, loader, imageButton);
			}
			if (i == 10) {
				imgLoader.DisplayImage(Util.img11, loader, imageButton);
			}
			if (i == 11) {
				imgLoader.DisplayImage(Util.img12, loader, imageButton);
			}
			if (i == 12) {
				imgLoader.DisplayImage(Util.img13, loader, imageButton);
			}
			if (i == 13) {
				imgLoader.DisplayImage(Util.img14, loader, imageButton);
			}
			if (i == 14) {
				imgLoader.DisplayImage(Util.img15, loader, imageButton);
			}
			if (i == 15) {
				imgLoader.DisplayImage(Util.img16, loader, imageButton);
			}
			if (i == 16) {
				imgLoader.DisplayImage(Util.img17, loader, imageButton);
			}
			if (i == 17) {
				imgLoader.DisplayImage(Util.img18, loader, imageButton);
			}
			if (i == 18) {
				imgLoader.DisplayImage(Util.img19, loader, imageButton);
			}
			if (i == 19) {
				imgLoader.DisplayImage(Util.img20, loader, imageButton);
			}

			// The tag holds the row position as an Integer. scaleFaceUpAnimation unboxes it to
			// choose the matching Util slot, so tag 0 opens Util.id1.
			imageButton.setTag(i);
			imageButton.setPadding(10, 0, 10, 0);
			// A tap is acted on only while isFaceDown is true. It stops both rows, enlarges the
			// tile, marks it selected and schedules clickSchedule on a new clickTimer to restart
			// both rows 1500 ms later. Any restart still pending from an earlier tap is cancelled
			// first, so only the latest tap's delay counts.
			imageButton.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					if (isFaceDown) {
						if (clickTimer != null) {
							clickTimer.cancel();
							clickTimer = null;
						}
						clickedButton = (ImageView) arg0;

						stopAutoScrolling();
						clickedButton.startAnimation(scaleFaceUpAnimation());
						clickedButton.setSelected(true);

						clickTimer = new Timer();

						if (clickSchedule != null) {
							clickSchedule.cancel();
							clickSchedule = null;
						}

						clickSchedule = new TimerTask() {
							@Override
							public void run() {
								// Runs on clickTimer's thread. These calls only create timers; the
								// scrolling itself is posted to the UI thread by the timers'
								// tasks.
								startAutoScrolling();
								startAutoScrolling2();
							}
						};

						clickTimer.schedule(clickSchedule, 1500);
					}
				}
			});

			RelativeLayout lay = new RelativeLayout(contex);

			// Sizes are raw pixels, not dp. The thumbnail is 235 x 150 with 25 px above and below,
			// plus the 10 px side padding set above.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					235, 150);

			params.setMargins(0, 25, 0, 25);

			imageButton.setLayoutParams(params);

			lay.addView(imageButton);

			// The overlay is added after the thumbnail, so it is drawn on top of it. 0x44000000 is
			// black with alpha 0x44 (68 of 255, about 27 % opacity), inset 10 px from each side
			// and 7 px from the top, and 137 px high.
			View vv = new View(contex);
			vv.setBackgroundColor(0x44000000);
			RelativeLayout.LayoutParams paramsV = new RelativeLayout.LayoutParams(
					235, 137);

			paramsV.setMargins(10, 7, 10, 0);
			vv.setLayoutParams(paramsV);
			lay.addView(vv);

			// The RelativeLayout gets LinearLayout params because its parent,
			// horizontalOuterLayout, is a LinearLayout.
			LinearLayout.LayoutParams paramsM = new LinearLayout.LayoutParams(
					235, 150);
			lay.setLayoutParams(paramsM);

			horizontalOuterLayout.addView(lay);
		}
	}

	/**
	 * Same as addImagesToView for the second row: at most 10 tiles from Util2, appended to
	 * horizontalOuterLayout2, with taps routed to scaleFaceUpAnimation2. Tags restart at 0, so the
	 * two rows are told apart by their listener, not by their tag.
	 */
	public void addImagesToView2() {
		int l;
		// The count is the slots that GetVideos2 filled, capped at 10 because Util2 holds only
		// slots img1..img10.
		if (slots2 > 10) {
			l = 10;
		} else {
			l = slots2;
		}
		for (int i = 0; i < l; i++) {
			final ImageView imageButton = new ImageView(contex);
			int loader = R.drawable.loader;
			ImageLoader imgLoader = new ImageLoader(contex);

			if (i == 0) {
				imgLoader.DisplayImage(Util2.img1, loader, imageButton);
			}
			if (i == 1) {
				imgLoader.DisplayImage(Util2.img2, loader, imageButton);
			}
			if (i == 2) {
				imgLoader.DisplayImage(Util2.img3, loader, imageButton);
			}
			if (i == 3) {
				imgLoader.DisplayImage(Util2.img4, loader, imageButton);
			}
			if (i == 4) {
				imgLoader.DisplayImage(Util2.img5, loader, imageButton);
			}
			if (i == 5) {
				imgLoader.DisplayImage(Util2.img6, loader, imageButton);
			}
			if (i == 6) {
				imgLoader.DisplayImage(Util2.img7, loader, imageButton);
			}
			if (i == 7) {
				imgLoader.DisplayImage(Util2.img8, loader, imageButton);
			}
			if (i == 8) {
				imgLoader.DisplayImage(Util2.img9, loader, imageButton);
			}
			if (i == 9) {
				imgLoader.DisplayImage(Util2.img10, loader, imageButton);
			}

			imageButton.setTag(i);
			imageButton.setPadding(10, 0, 10, 0);
			// Same tap rule as the first row, but it uses clickSchedule2. clickTimer is shared, so
			// cancelling it on a tap in either row also drops the other row's pending restart.
			imageButton.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					if (isFaceDown) {
						if (clickTimer != null) {
							clickTimer.cancel();
							clickTimer = null;
						}
						clickedButton = (ImageView) arg0;

						stopAutoScrolling();
						clickedButton.startAnimation(scaleFaceUpAnimation2());
						clickedButton.setSelected(true);

						clickTimer = new Timer();

						if (clickSchedule2 != null) {
							clickSchedule2.cancel();
							clickSchedule2 = null;
						}

						clickSchedule2 = new TimerTask() {
							@Override
							public void run() {
								startAutoScrolling2();
								startAutoScrolling();
							}
						};

						clickTimer.schedule(clickSchedule2, 1500);

					}
				}
			});

			RelativeLayout lay = new RelativeLayout(contex);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					235, 150);

			params.setMargins(0, 25, 0, 25);

			imageButton.setLayoutParams(params);

			lay.addView(imageButton);

			View vv = new View(contex);
			vv.setBackgroundColor(0x44000000);
			RelativeLayout.LayoutParams paramsV = new RelativeLayout.LayoutParams(
					235, 137);

			paramsV.setMargins(10, 7, 10, 0);
			vv.setLayoutParams(paramsV);
			lay.addView(vv);

			LinearLayout.LayoutParams paramsM = new LinearLayout.LayoutParams(
					235, 150);
			lay.setLayoutParams(paramsM);

			horizontalOuterLayout2.addView(lay);
		}
	}

	/**
	 * Handler() binds to the Looper of the thread that constructs the fragment, so messages sent
	 * from faceTimer's thread are handled there. It scales the last tapped tile back down over 500
	 * ms if that tile is selected. Tiles are marked selected on tap and not cleared in this class,
	 * so any tapped tile passes the check.
	 */
	@SuppressLint("HandlerLeak")
	private Handler faceScaleHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (clickedButton.isSelected()) {
				clickedButton
						.startAnimation(scaleFaceDownAnimation(500));
			}
		}
	};

	/**
	 * Scales from 1.0 to 1.2 on both axes around the tile centre over 500 ms, on an accelerating
	 * curve. fillAfter keeps the tile enlarged after it ends, until the scale-down replaces it.
	 * Its listener blocks taps when it starts and, when it ends, opens the video for
	 * clickedButton's tag.
	 */
	public Animation scaleFaceUpAnimation() {

		Animation scaleFace = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleFace.setDuration(500);
		scaleFace.setFillAfter(true);
		scaleFace.setInterpolator(new AccelerateInterpolator());

		final AnimationListener scaleFaceAnimationListener = new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				isFaceDown = false;
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Schedule the call to reverse the animation if we don't select
				// any other buttons.
				if (faceTimer != null) {
					faceTimer.cancel();
					faceTimer = null;
				}

				faceTimer = new Timer();

				// A new task is built each time because a scheduled TimerTask cannot be scheduled
				// again. Cancelling the old task and the old faceTimer drops any scale-down still
				// pending from an earlier tap.
				if (faceAnimationSchedule != null) {
					faceAnimationSchedule.cancel();
					faceAnimationSchedule = null;
				}

				faceAnimationSchedule = new TimerTask() {
					@Override
					public void run() {
						// Posts to faceScaleHandler instead of animating here, because this runs
						// on faceTimer's thread.
						faceScaleHandler.sendEmptyMessage(0);
					}
				};
				// Shows the ad and loads the next one each time a video is opened from the first
				// row.
				startAppAd.showAd();
				startAppAd.loadAd();
				// Timeline for a tap at 0 ms: the scale-up ends at 500, the scale-down message is
				// sent at 1250, and it ends at 1750, when isFaceDown turns true again.
				// clickSchedule restarts scrolling at 1500, so the rows move again before the next
				// tap is accepted.
				faceTimer.schedule(faceAnimationSchedule, 750);
				// in is set only when the tag is 0 to 19, which addImagesToView guarantees. Each
				// branch builds an explicit intent for VideoViewV, with a ytv URI made from the
				// slot's id, and passes id, title and description as the vid, vname and vdes
				// extras.
				Intent in = null;
				if ((Integer) clickedButton.getTag() == 0) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id1),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id1);
					in.putExtra("vname", Util.t1);
					in.putExtra("vdes", Util.d1);
				}
				if ((Integer) clickedButton.getTag() == 1) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id2),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id2);
					in.putExtra("vname", Util.t2);
					in.putExtra("vdes", Util.d2);

				}
				if ((Integer) clickedButton.getTag() == 2) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id3),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id3);
					in.putExtra("vname", Util.t3);
					in.putExtra("vdes", Util.d3);

				}
				if ((Integer) clickedButton.getTag() == 3) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id4),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id4);
					in.putExtra("vname", Util.t4);
					in.putExtra("vdes", Util.d4);
				}
				if ((Integer) clickedButton.getTag() == 4) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id5),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id5);
					in.putExtra("vname", Util.t5);
					in.putExtra("vdes", Util.d5);

				}
				if ((Integer) clickedButton.getTag() == 5) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id6),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id6);
					in.putExtra("vname", Util.t6);
					in.putExtra("vdes", Util.d6);

				}
				if ((Integer) clickedButton.getTag() == 6) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id7),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id7);
					in.putExtra("vname", Util.t7);
					in.putExtra("vdes", Util.d7);

				}
				if ((Integer) clickedButton.getTag() == 7) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id8),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id8);
					in.putExtra("vname", Util.t8);
					in.putExtra("vdes", Util.d8);
				}
				if ((Integer) clickedButton.getTag() == 8) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id9),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id9);
					in.putExtra("vname", Util.t9);
					in.putExtra("vdes", Util.d9);
				}
				if ((Integer) clickedButton.getTag() == 9) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id10),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id10);
					in.putExtra("vname", Util.t10);
					in.putExtra("vdes", Util.d10);
				}
				if ((Integer) clickedButton.getTag() == 10) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id11),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id11);
					in.putExtra("vname", Util.t11);
					in.putExtra("vdes", Util.d11);
				}
				if ((Integer) clickedButton.getTag() == 11) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id12),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id12);
					in.putExtra("vname", Util.t12);
					in.putExtra("vdes", Util.d12);

				}
				if ((Integer) clickedButton.getTag() == 12) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id13),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id13);
					in.putExtra("vname", Util.t13);
					in.putExtra("vdes", Util.d13);

				}
				if ((Integer) clickedButton.getTag() == 13) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id14),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id14);
					in.putExtra("vname", Util.t14);
					in.putExtra("vdes", Util.d14);

				}
				if ((Integer) clickedButton.getTag() == 14) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id15),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id15);
					in.putExtra("vname", Util.t15);
					in.putExtra("vdes", Util.d15);
				}
				if ((Integer) clickedButton.getTag() == 15) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id16),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id16);
					in.putExtra("vname", Util.t16);
					in.putExtra("vdes", Util.d16);
				}
				if ((Integer) clickedButton.getTag() == 16) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id17),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id17);
					in.putExtra("vname", Util.t17);
					in.putExtra("vdes", Util.d17);

				}
				if ((Integer) clickedButton.getTag() == 17) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id18),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id18);
					in.putExtra("vname", Util.t18);
					in.putExtra("vdes", Util.d18);

				}
				if ((Integer) clickedButton.getTag() == 18) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id19),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id19);
					in.putExtra("vname", Util.t19);
					in.putExtra("vdes", Util.d19);

				}
				if ((Integer) clickedButton.getTag() == 19) {
					in = new Intent(null, Uri.parse("ytv://" + Util.id20),
							contex, VideoViewV.class);
					in.putExtra("vid", Util.id20);
					in.putExtra("vname", Util.t20);
					in.putExtra("vdes", Util.d20);
				}
				// Started through the fragment with request code 100. The player opens while
				// faceTimer is still pending, so the scale-down runs behind it.
				startActivityForResult(in, 100);
			}
		};

		scaleFace.setAnimationListener(scaleFaceAnimationListener);
		return scaleFace;
	}

	/**
	 * Same as scaleFaceUpAnimation but maps tags 0 to 9 to Util2's slots. It shares faceTimer,
	 * faceAnimationSchedule and isFaceDown with the first row, so an enlarged tile in either row
	 * blocks taps in both.
	 */
	public Animation scaleFaceUpAnimation2() {

		Animation scaleFace = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleFace.setDuration(500);
		scaleFace.setFillAfter(true);
		scaleFace.setInterpolator(new AccelerateInterpolator());

		final AnimationListener scaleFaceAnimationListener = new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				isFaceDown = false;
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Schedule the call to reverse the animation if we don't select
				// any other buttons.
				if (faceTimer != null) {
					faceTimer.cancel();
					faceTimer = null;
				}

				faceTimer = new Timer();

				if (faceAnimationSchedule != null) {
					faceAnimationSchedule.cancel();
					faceAnimationSchedule = null;
				}

				faceAnimationSchedule = new TimerTask() {
					@Override
					public void run() {
						faceScaleHandler.sendEmptyMessage(0);
					}
				};
				startAppAd.showAd();
				startAppAd.loadAd();
				faceTimer.schedule(faceAnimationSchedule, 750);

				Intent in = null;

				if ((Integer) clickedButton.getTag() == 0) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id1),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id1);
					in.putExtra("vname", Util2.t1);
					in.putExtra("vdes", Util2.d1);

				}
				if ((Integer) clickedButton.getTag() == 1) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id2),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id2);
					in.putExtra("vname", Util2.t2);
					in.putExtra("vdes", Util2.d2);

				}
				if ((Integer) clickedButton.getTag() == 2) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id3),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id3);
					in.putExtra("vname", Util2.t3);
					in.putExtra("vdes", Util2.d3);

				}
				if ((Integer) clickedButton.getTag() == 3) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id4),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id4);
					in.putExtra("vname", Util2.t4);
					in.putExtra("vdes", Util2.d4);
				}
				if ((Integer) clickedButton.getTag() == 4) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id5),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id5);
					in.putExtra("vname", Util2.t5);
					in.putExtra("vdes", Util2.d5);

				}
				if ((Integer) clickedButton.getTag() == 5) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id6),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id6);
					in.putExtra("vname", Util2.t6);
					in.putExtra("vdes", Util2.d6);

				}
				if ((Integer) clickedButton.getTag() == 6) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id7),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id7);
					in.putExtra("vname", Util2.t7);
					in.putExtra("vdes", Util2.d7);

				}
				if ((Integer) clickedButton.getTag() == 7) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id8),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id8);
					in.putExtra("vname", Util2.t8);
					in.putExtra("vdes", Util2.d8);
				}
				if ((Integer) clickedButton.getTag() == 8) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id9),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id9);
					in.putExtra("vname", Util2.t9);
					in.putExtra("vdes", Util2.d9);
				}
				if ((Integer) clickedButton.getTag() == 9) {
					in = new Intent(null, Uri.parse("ytv://" + Util2.id10),
							contex, VideoViewV.class);
					in.putExtra("vid", Util2.id10);
					in.putExtra("vname", Util2.t10);
					in.putExtra("vdes", Util2.d10);
				}

				startActivityForResult(in, 100);
			}
		};

		scaleFace.setAnimationListener(scaleFaceAnimationListener);
		return scaleFace;
	}

	/**
	 * Reverse scale from 1.2 to 1.0 around the centre over t ms. Its end is the only place
	 * isFaceDown becomes true again, which re-enables taps in both rows.
	 */
	public Animation scaleFaceDownAnimation(int t) {

		Animation scaleFace = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleFace.setDuration(t);
		scaleFace.setFillAfter(true);
		scaleFace.setInterpolator(new AccelerateInterpolator());

		final AnimationListener scaleFaceAnimationListener = new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				isFaceDown = true;
			}
		};
		scaleFace.setAnimationListener(scaleFaceAnimationListener);
		return scaleFace;
	}

	/**
	 * Cancels both scroll timers and nulls them, so startAutoScrolling and startAutoScrolling2
	 * build new ones, because a cancelled Timer cannot be reused. It is called on every accepted
	 * tap, so both rows stop whichever row was tapped.
	 */
	public void stopAutoScrolling() {
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
		}
		if (scrollTimer2 != null) {
			scrollTimer2.cancel();
			scrollTimer2 = null;
		}
	}

	/**
	 * Cancels every task, then every timer, then drops the references. Timer.cancel discards tasks
	 * still queued, and TimerTask.cancel stops a repeating task from running again, so no further
	 * ticks are scheduled once the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		clearTimerTasks(clickSchedule);
		clearTimerTasks(clickSchedule2);

		clearTimerTasks(scrollerSchedule);
		clearTimerTasks(scrollerSchedule2);
		clearTimerTasks(faceAnimationSchedule);

		clearTimers(scrollTimer);
		clearTimers(scrollTimer2);
		clearTimers(clickTimer);
		clearTimers(faceTimer);

		clickSchedule = null;
		clickSchedule2 = null;

		scrollerSchedule = null;
		scrollerSchedule2 = null;
		faceAnimationSchedule = null;

		scrollTimer = null;
		scrollTimer2 = null;
		clickTimer = null;
		faceTimer = null;

		super.onDestroy();
	}

	/**
	 * Accepts null because a timer may never have been created, for example when the screen was
	 * left before any tap.
	 */
	private void clearTimers(Timer _timer) {
		if (_timer != null) {
			_timer.cancel();
		}
	}

	private void clearTimerTasks(TimerTask timerTask) {
		if (timerTask != null) {
			timerTask.cancel();
		}
	}

	// ----------------- Get youtube video content -------------------
	private class GetVideos extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Runs on a background thread. It fetches the first list, parses data.items and copies up
		 * to 20 items by position into Util's numbered fields, counting them in slots. A null
		 * response is logged and a JSONException is printed, so onPostExecute still runs and shows
		 * as many tiles as slots reached. It also writes the vid, vtitle, vdesc and img fields
		 * that GetVideos2 writes too.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();
			// This request carries max-results=25 and orderby=viewCount. GetVideos2 sends the same
			// request without orderby.
			String jsonStr = sh
					.makeServiceCall(
							App_key.api_url + "users/"
									+ App_key.channel_name + "/uploads?v=2&alt=jsonc&orderby=viewCount&start-index=1&max-results=25",
							1);

			if (jsonStr != null) {
				try {

					JSONObject jsonObj = new JSONObject(jsonStr);

					JSONObject datas = jsonObj.getJSONObject(TAG_DATA);
					// Getting JSON Array node
					items = datas.getJSONArray(TAG_ITEMS);

					int l;

					// Example: 25 items give l = 20, so slots ends at 20; 7 items give l = 7 and
					// slots ends at 7.
					if (items.length() > 20) {
						l = 20;
					} else {
						l = items.length();
					}
					for (int i = 0; i < l; i++) {
						// A missing key throws JSONException, which ends the loop. Only the slots
						// written before it are counted in slots and shown.
						JSONObject c = items.getJSONObject(i);
						vid = c.getString(TAG_VID);
						vtitle = c.getString(TAG_VTITLE);
						vdesc = c.getString(TAG_DESCRIPTION);
						JSONObject imgt = c.getJSONObject(TAG_THUMB);
						img = imgt.getString(TAG_IMG);

						if (i == 0) {
							Util.img1 = img;
							Util.t1 = vtitle;
							Util.id1 = vid;
							Util.d1 = vdesc;
						}
						if (i == 1) {
							Util.img2 = img;
							Util.t2 = vtitle;
							Util.id2 = vid;
							Util.d2 = vdesc;
						}
						if (i == 2) {
							Util.img3 = img;
							Util.t3 = vtitle;
							Util.id3 = vid;
							Util.d3 = vdesc;
						}
						if (i == 3) {
							Util.img4 = img;
							Util.t4 = vtitle;
							Util.id4 = vid;
							Util.d4 = vdesc;
						}
						if (i == 4) {
							Util.img5 = img;
							Util.t5 = vtitle;
							Util.id5 = vid;
							Util.d5 = vdesc;
						}
						if (i == 5) {
							Util.img6 = img;
							Util.t6 = vtitle;
							Util.id6 = vid;
							Util.d6 = vdesc;
						}
						if (i == 6) {
							Util.img7 = img;
							Util.t7 = vtitle;
							Util.id7 = vid;
							Util.d7 = vdesc;
						}
						if (i == 7) {
							Util.img8 = img;
							Util.t8 = vtitle;
							Util.id8 = vid;
							Util.d8 = vdesc;
						}
						if (i == 8) {
							Util.img9 = img;
							Util.t9 = vtitle;
							Util.id9 = vid;
							Util.d9 = vdesc;
						}
						if (i == 9) {
							Util.img10 = img;
							Util.t10 = vtitle;
							Util.id10 = vid;
							Util.d10 = vdesc;
						}
						if (i == 10) {
							Util.img11 = img;
							Util.t11 = vtitle;
							Util.id11 = vid;
							Util.d11 = vdesc;
						}
						if (i == 11) {
							Util.img12 = img;
							Util.t12 = vtitle;
							Util.id12 = vid;
							Util.d12 = vdesc;
						}
						if (i == 12) {
							Util.img13 = img;
							Util.t13 = vtitle;
							Util.id13 = vid;
							Util.d13 = vdesc;
						}
						if (i == 13) {
							Util.img14 = img;
							Util.t14 = vtitle;
							Util.id14 = vid;
							Util.d14 = vdesc;
						}
						if (i == 14) {
							Util.img15 = img;
							Util.t15 = vtitle;
							Util.id15 = vid;
							Util.d15 = vdesc;
						}
						if (i == 15) {
							Util.img16 = img;
							Util.t16 = vtitle;
							Util.id16 = vid;
							Util.d16 = vdesc;
						}
						if (i == 16) {
							Util.img17 = img;
							Util.t17 = vtitle;
							Util.id17 = vid;
							Util.d17 = vdesc;
						}
						if (i == 17) {
							Util.img18 = img;
							Util.t18 = vtitle;
							Util.id18 = vid;
							Util.d18 = vdesc;
						}
						if (i == 18) {
							Util.img19 = img;
							Util.t19 = vtitle;
							Util.id19 = vid;
							Util.d19 = vdesc;
						}
						if (i == 19) {
							Util.img20 = img;
							Util.t20 = vtitle;
							Util.id20 = vid;
							Util.d20 = vdesc;
						}
						// Set only after all four fields of slot i+1 are written, so slots never
						// counts a half-filled slot.
						slots = i + 1;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground, so it may touch views and sees the slots
		 * value set there. Tiles are added first. Scrolling starts after the next layout pass,
		 * when the scroll view's child has been measured with the new tiles. The listener
		 * registered in onCreateView already removed itself, so a new one is registered here.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Hide the progress bar

			if (progCh.getVisibility() == View.VISIBLE) {
				progCh.setVisibility(View.GONE);
			}

			addImagesToView();

			final ViewTreeObserver vto = horizontalOuterLayout
					.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {
					horizontalOuterLayout.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
					getScrollMaxAmount();

					startAutoScrolling();
				}
			});

		}

	}

	private class GetVideos2 extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Same parsing as GetVideos, but into Util2, capped at 10 and counted in slots2. It
		 * declares its own items local, so the items field stays as GetVideos left it, but it
		 * writes the shared vid, vtitle, vdesc and img fields.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();
			String jsonStr = sh
					.makeServiceCall(
							App_key.api_url + "users/" + App_key.channel_name +  "/uploads?v=2&alt=jsonc&start-index=1&max-results=25",
							1);

			if (jsonStr != null) {
				try {

					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONObject datas = jsonObj.getJSONObject(TAG_DATA);
					// Getting JSON Array node
					JSONArray items = datas.getJSONArray(TAG_ITEMS);
					int l;

					// Example: 25 items give l = 10 and slots2 = 10; 3 items give 3 tiles.
					if (items.length() > 10) {
						l = 10;
					} else {
						l = items.length();
					}

					// Items are copied by position into Util2's numbered slots. A JSONException
					// ends the loop early, and only the slots counted in slots2 are shown.
					for (int i = 0; i < l; i++) {
						JSONObject c = items.getJSONObject(i);
						vid = c.getString(TAG_VID);
						vtitle = c.getString(TAG_VTITLE);
						vdesc = c.getString(TAG_DESCRIPTION);
						JSONObject imgt = c.getJSONObject(TAG_THUMB);
						img = imgt.getString(TAG_IMG);

						if (i == 0) {
							Util2.img1 = img;
							Util2.t1 = vtitle;
							Util2.id1 = vid;
							Util2.d1 = vdesc;
						}
						if (i == 1) {
							Util2.img2 = img;
							Util2.t2 = vtitle;
							Util2.id2 = vid;
							Util2.d2 = vdesc;
						}
						if (i == 2) {
							Util2.img3 = img;
							Util2.t3 = vtitle;
							Util2.id3 = vid;
							Util2.d3 = vdesc;
						}
						if (i == 3) {
							Util2.img4 = img;
							Util2.t4 = vtitle;
							Util2.id4 = vid;
							Util2.d4 = vdesc;
						}
						if (i == 4) {
							Util2.img5 = img;
							Util2.t5 = vtitle;
							Util2.id5 = vid;
							Util2.d5 = vdesc;
						}
						if (i == 5) {
							Util2.img6 = img;
							Util2.t6 = vtitle;
							Util2.id6 = vid;
							Util2.d6 = vdesc;
						}
						if (i == 6) {
							Util2.img7 = img;
							Util2.t7 = vtitle;
							Util2.id7 = vid;
							Util2.d7 = vdesc;
						}
						if (i == 7) {
							Util2.img8 = img;
							Util2.t8 = vtitle;
							Util2.id8 = vid;
							Util2.d8 = vdesc;
						}
						if (i == 8) {
							Util2.img9 = img;
							Util2.t9 = vtitle;
							Util2.id9 = vid;
							Util2.d9 = vdesc;
						}
						if (i == 9) {
							Util2.img10 = img;
							Util2.t10 = vtitle;
							Util2.id10 = vid;
							Util2.d10 = vdesc;
						}
						// Updated only after the slot's fields are written, as in GetVideos.
						slots2 = i + 1;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		/**
		 * Mirrors GetVideos.onPostExecute for the second row: hides progCh2, builds the tiles and
		 * starts the second scroller after layout. Apart from the restart after a tap, the second
		 * row's scroller is started only here, once its fetch has finished or failed.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Hide the progress bar

			if (progCh2.getVisibility() == View.VISIBLE) {
				progCh2.setVisibility(View.GONE);
			}

			addImagesToView2();

			final ViewTreeObserver vto = horizontalOuterLayout2
					.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {
					horizontalOuterLayout2.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);

					getScrollMaxAmount2();

					startAutoScrolling2();
				}
			});
		}
	}

	// Internet check
	public boolean isOnline() {
		// Returns true when an active network exists and is connected or connecting.
		// getActiveNetworkInfo returns null when there is no active network, which gives false. It
		// does not test whether the server can be reached.
		ConnectivityManager cm = (ConnectivityManager) contex
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	// -------------------------start app override method----------
	@Override
	public void onResume() {
		// Forwards the fragment's resume to startAppAd. onCreateView runs before onResume, so
		// startAppAd is set by then.
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwards the fragment's pause to startAppAd, after the fragment's own pause handling.
		startAppAd.onPause();
	}

	@Override
	public void onClick(View arg0) {
	}
}
