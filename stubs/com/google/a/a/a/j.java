package com.google.a.a.a;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for Google Analytics v2's EasyTracker, which is not rebuilt: activity starts and
 * stops are logged.
 */
public class j {

	private static final j INSTANCE = new j();

	public static j a() {
		return INSTANCE;
	}

	/** activityStart. */
	public void a(Activity activity) {
		Log.i("Analytics", "start " + activity.getClass().getSimpleName());
	}

	/** activityStop. */
	public void b(Activity activity) {
		Log.i("Analytics", "stop " + activity.getClass().getSimpleName());
	}
}
