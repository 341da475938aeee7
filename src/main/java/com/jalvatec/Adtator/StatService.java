package com.jalvatec.Adtator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the alarm that AdScheduler sets: fetches the settings again, then stops.
 */
public class StatService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AdScheduler.Start(getApplicationContext());
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
