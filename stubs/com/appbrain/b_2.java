package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the AppBrain ad SDK, which is not rebuilt: it only logs what it is asked to show.
 */
public class b_2 {

	private static final b_2 INSTANCE = new b_2();

	/** Initialises the SDK. */
	public static void a(Context context) {
	}

	/** The ad manager. */
	public static b_2 a() {
		return INSTANCE;
	}

	/** Shows an interstitial. */
	public void a(Activity activity) {
		Log.i("AppBrain", "interstitial");
	}
}
