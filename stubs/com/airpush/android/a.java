package com.airpush.android;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the Airpush ad SDK, which is not rebuilt: it only logs what it is asked to show.
 */
public class a {

	public a(Context context) {
	}

	/** Starts the SDK. */
	public void a(boolean test) {
	}

	/** Shows an interstitial. */
	public void c() {
		Log.i("Airpush", "interstitial");
	}
}
