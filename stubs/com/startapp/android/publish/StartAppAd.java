/*
 * Stand-in for the StartApp ad SDK, which can't be had here: the members the app calls, and no
 * ad is ever loaded or shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public static void init(Context context, String devId, String appId) {
	}

	public static void showSlider(Activity activity) {
	}

	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}
}
