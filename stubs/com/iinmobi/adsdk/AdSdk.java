package com.iinmobi.adsdk;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Plain stand-in for the iinMobi ad SDK, which is not rebuilt: it shows no ad, so no touch is taken.
 */
public class AdSdk {

	private static final AdSdk INSTANCE = new AdSdk();

	public static AdSdk getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
