package com.minimob.android;

import android.content.Context;

/**
 * Plain stand-in for the Minimob SDK, which is not rebuilt: initialising it does nothing.
 */
public class e {

	public e(Context context) {
	}
}
