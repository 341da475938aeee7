package com.google.a.a.a;

import android.util.Log;

/**
 * Plain stand-in for Google Analytics v2's Tracker, which is not rebuilt: each event is logged.
 */
public class ag {

	private final String trackingId;

	ag(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Sends an event. */
	public void a(String category, String action, String label, Long value) {
		Log.i("Analytics", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
