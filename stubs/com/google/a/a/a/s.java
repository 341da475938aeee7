package com.google.a.a.a;

import android.content.Context;

/**
 * Plain stand-in for Google Analytics v2's GoogleAnalytics, which is not rebuilt: it hands out
 * trackers that only log.
 */
public class s {

	private static final s INSTANCE = new s();

	public static s a(Context context) {
		return INSTANCE;
	}

	/** The tracker for a property id. */
	public ag a(String trackingId) {
		return new ag(trackingId);
	}
}
