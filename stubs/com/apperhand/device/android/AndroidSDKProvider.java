package com.apperhand.device.android;

import android.content.Context;

/**
 * Plain stand-in for the Apperhand SDK, which is not rebuilt: initialising it does nothing.
 */
public class AndroidSDKProvider {

	public static void a(Context context) {
	}
}
