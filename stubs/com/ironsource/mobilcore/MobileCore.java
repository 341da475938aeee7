package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the ironSource MobileCore SDK, which is not rebuilt: the slider sets the given
 * layout as the activity's content view, and the offer wall confirms at once.
 */
public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	public static class Slider {
		public void setContentViewWithSlider(Activity activity, int layoutResId) {
			activity.setContentView(layoutResId);
		}
	}

	private static final Slider SLIDER = new Slider();

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
	}

	public static Slider getSlider() {
		return SLIDER;
	}

	public static void showOfferWall(Activity activity, ConfirmationResponse response) {
		Log.i("MobileCore", "offer wall");
		response.onConfirmation(ConfirmationResponse.TYPE.AGREED);
	}
}
