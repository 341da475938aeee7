package com.google.android.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the YouTube Android Player API's service check (YouTubeApiServiceUtil): SUCCESS when
 * the YouTube app is installed.
 */
public class a_2 {

	public static b a(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
			return b.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return b.SERVICE_MISSING;
		}
	}
}
