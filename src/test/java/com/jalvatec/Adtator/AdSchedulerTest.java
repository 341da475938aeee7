/*
 * Drives the settings fetch against a LocalServer on the loopback port, then checks what lands in
 * the "settings" preferences and the alarm set afterwards. Each test opens the server in
 * try-with-resources, so port 80 is freed before the next test binds it. LocalServer.await idles
 * the main looper so the asynchronous answer gets delivered. Robolectric gives each test a fresh
 * application, so the preferences start empty.
 */
package com.jalvatec.Adtator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valnerio.videoapp.LocalServer;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AdSchedulerTest {

	/**
	 * Holds one data entry for btn_more plus the scalar fields the tests read back; btn_affi is
	 * left out, so the default path of getSetting can be checked.
	 */
	private static final String SETTINGS = "{\"data\":[{\"name\":\"btn_more\",\"url\":\"http://more.example/\"}],"
			+ "\"isactive\":true,\"isbackground\":false,\"basehour\":5,\"seedhour\":1,\"fillminute\":7,"
			+ "\"usemcslider\":false,\"usemcexit\":false}";

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);

	private LocalServer server(int status) throws Exception {
		return new LocalServer("/api/ad/getsettings", status, SETTINGS.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void startStoresSettingsAndSchedulesRefresh() throws Exception {
		try (LocalServer server = server(200)) {
			AdScheduler.Start(app);
			// The answer is stored from a callback on the main looper, so the test idles it until
			// a fixture key appears; the path the server recorded then shows the query the
			// scheduler sent.
			LocalServer.await(() -> settings.contains("usemcexit"));
			assertEquals("/api/ad/getsettings?id=1&v=1", server.requests.get(0));
		}
		assertEquals("http://more.example/", AdScheduler.getSetting("btn_more", "default"));
		assertEquals("default", AdScheduler.getSetting("btn_affi", "default"));
		assertTrue(settings.getBoolean("isactive", false));
		assertEquals(false, settings.getBoolean("isbackground", true));
		assertEquals(5, settings.getInt("basehour", 0));
		assertEquals(1, settings.getInt("seedhour", 0));
		assertEquals(7, settings.getInt("fillminute", 0));
		assertEquals(false, settings.getBoolean("usemcslider", true));

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// Accepts any interval from 5 * 3600000 = 18,000,000 ms up to, but not including,
		// 21,600,000 ms.
		assertTrue(alarm.interval >= 5 * 3600000L && alarm.interval < 6 * 3600000L);
		assertEquals(StatService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void failedAnswerStoresNothing() throws Exception {
		try (LocalServer server = server(500)) {
			AdScheduler.Start(app);
			LocalServer.await(() -> !server.requests.isEmpty());
			// After the 500 answer arrives, the looper keeps being idled for one more second, so a
			// late callback that stored anything would run before the emptiness check.
			long end = System.currentTimeMillis() + 1000;
			LocalServer.await(() -> System.currentTimeMillis() > end);
		}
		assertTrue(settings.getAll().isEmpty());
	}

	@Test
	public void statServiceFetchesSettingsAgainAndStops() throws Exception {
		try (LocalServer server = server(200)) {
			// startCommand(0, 1) calls onStartCommand with flags 0 and start id 1, and the shadow
			// then records whether stopSelf ran.
			StatService service = Robolectric.buildService(StatService.class).create().startCommand(0, 1).get();
			LocalServer.await(() -> settings.contains("usemcexit"));
			assertTrue(shadowOf(service).isStoppedBySelf());
		}
	}
}
