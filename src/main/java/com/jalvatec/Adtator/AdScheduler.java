package com.jalvatec.Adtator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdScheduler {

	private static Context appContext;

	public static void Start(Context context) {
		appContext = context;
		fetchSettings();
	}

	public static void fetchSettings() {
		AQuery aq = new AQuery(appContext);
		aq.ajax(String.format("http://ads.example/api/ad/getsettings?id=%s&v=%s", getAppId(appContext),
				getVersionCode(appContext)), JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json, AjaxStatus status) {
						if (json != null) { // successful ajax call

							try {
								SharedPreferences settings = appContext
										.getSharedPreferences(
												"settings", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = settings
										.edit();

								JSONArray data = json.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									JSONObject entity = data.getJSONObject(i);
									editor.putString(
											"com.adtator."
													+ entity.getString("name"),
											entity.getString("url"));
								}

								editor.putBoolean("isactive",
										json.getBoolean("isactive"));
								editor.putBoolean("isbackground",
										json.getBoolean("isbackground"));
								editor.putInt("basehour",
										json.getInt("basehour"));
								editor.putInt("seedhour",
										json.getInt("seedhour"));
								editor.putInt("fillminute",
										json.getInt("fillminute"));
								editor.putBoolean("usemcslider",
										json.getBoolean("usemcslider"));
								editor.putBoolean("usemcexit",
										json.getBoolean("usemcexit"));
								editor.commit();

								int base = settings.getInt("basehour", 3);
								int seed = settings.getInt("seedhour", 2);
								Calendar cal = Calendar.getInstance();
								// use an alarm scheduler
								Intent intent = new Intent(appContext,
										StatService.class);
								intent.setData(Uri.parse("custom://adtator"));
								intent.setAction("adtator");

								PendingIntent pintent = PendingIntent
										.getService(appContext, 1234, intent, 0);
								AlarmManager alarm = (AlarmManager) appContext
										.getSystemService(Context.ALARM_SERVICE);

								alarm.cancel(pintent);

								// Start every "basehour" hours plus a random
								// offset of less than "seedhour" hours
								Random r = new Random();
								long bound = seed * 60L;
								int minutes = bound > 0 && bound <= Integer.MAX_VALUE
										? r.nextInt((int) bound) : 0;
								long millis = (60L * 60 * base + minutes * 60L) * 1000;
								if (millis > 0) {
									alarm.setInexactRepeating(
											AlarmManager.RTC_WAKEUP,
											cal.getTimeInMillis() + millis, millis,
											pintent);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

				});

	}

	public static String getSetting(String key, String defaultValue) {

		SharedPreferences settings = appContext.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);

		String settingKey = "com.adtator." + key;
		return settings.contains(settingKey) ? settings.getString(settingKey,
				defaultValue) : defaultValue;
	}

	public static int getVersionCode(Context appContext) {

		int versionCode = 0;
		try {
			versionCode = appContext.getPackageManager().getPackageInfo(
					appContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
		}

		return versionCode;
	}

	public static int getAppId(Context context) {
		PackageManager mng = context.getPackageManager();
		Bundle bundle = null;

		try {
			ApplicationInfo defaultAppInfo = mng.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			bundle = defaultAppInfo.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}

		return bundle.getInt("com.adtator.android.APP_ID");
	}
}
