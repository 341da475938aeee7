/*
 * Runs the main screen under Robolectric and checks its grid of eight entries, the rating lock on
 * entry five, the more-apps links, the exit dialog and the logged analytics and ad calls. JUnit
 * makes a new instance per test, so the field initialisers build and set up a fresh activity each
 * time. The helpers read the grid through its adapter and catch the next started intent, which is
 * null when a tap opened a dialog instead. The ad and analytics classes only log, so those calls
 * are checked through ShadowLog.
 */
package com.valnerio.videoapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	private static final String MARKET = "market://details?id=com.valnerio.videoapp";

	private final SharedPreferences settings = RuntimeEnvironment.getApplication()
			.getSharedPreferences("settings", Context.MODE_PRIVATE);
	private ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
	private MyActivity activity = controller.get();

	private GridView grid() {
		return (GridView) activity.findViewById(R.id.modelView);
	}

	private View cell(int position) {
		// A null convertView makes the adapter inflate a new cell on each call, so the cell
		// reflects the current preferences, as after rating.
		return grid().getAdapter().getView(position, null, grid());
	}

	/** Taps an entry and gives the intent it started, or null. */
	private Intent tap(int position) {
		grid().performItemClick(cell(position), position, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	private void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper lets work posted by the click run before the test inspects the
		// result.
		ShadowLooper.idleMainLooper();
	}

	private Intent chooseOnExit(int item) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit App", shadowOf(dialog).getTitle().toString());
		// Item indexes as the tests use them: 0 rates, 1 exits, 2 starts nothing and keeps the
		// activity open, 3 opens more apps.
		shadowOf(dialog).clickOnItem(item);
		return shadowOf(activity).getNextStartedActivity();
	}

	private int thumb(int position) {
		ImageView thumbView = (ImageView) cell(position).findViewById(R.id.thumbView);
		// The resource id the drawable was built from tells locked and unlocked thumbnails apart.
		return shadowOf(thumbView.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launchShowsEightEntriesWithEntryFiveLocked() {
		assertEquals(8, grid().getAdapter().getCount());
		assertEquals("星野亚希 Aki Hoshino",
				((TextView) cell(0).findViewById(R.id.titleView)).getText().toString());
		assertEquals(R.drawable.thumb_1, thumb(0));
		assertEquals(R.drawable.thumb_11_b, thumb(5));
		// Entry five shows its locked thumbnail with the label hidden, and entry seven hides its
		// label too.
		assertEquals(View.INVISIBLE, cell(5).findViewById(R.id.labelView).getVisibility());
		assertEquals(R.drawable.thumb_promo2, thumb(7));
		assertEquals(View.INVISIBLE, cell(7).findViewById(R.id.labelView).getVisibility());
	}

	@Test
	public void tapOpensEntryInSubActivity() {
		// adCounter is static, so it is set to 0 first; one tap is expected to raise it to 1.
		MyActivity.adCounter = 0;
		Intent intent = tap(1);
		assertEquals(SubActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("筱崎爱 Ai Shinozaki", intent.getStringExtra("modelName"));
		assertEquals("-rhzMSpHqrM", intent.getStringArrayExtra("modelVideos")[0]);
		assertEquals(1, MyActivity.adCounter);
	}

	@Test
	public void ratingUnlocksEntryFive() {
		assertNull(tap(5));
		// Declining the prompt leaves israted unset, so the entry stays locked and the next tap
		// prompts again.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(settings.contains("israted"));

		assertNull(tap(5));
		press(AlertDialog.BUTTON_POSITIVE);
		// Accepting opens the store page and stores israted; a freshly built cell then shows the
		// unlocked thumbnail and label, and the tap starts the sub-activity.
		assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(settings.getBoolean("israted", false));
		assertEquals(R.drawable.thumb_11, thumb(5));
		assertEquals(View.VISIBLE, cell(5).findViewById(R.id.labelView).getVisibility());
		assertEquals("熊田曜子 Yoko Kumada", tap(5).getStringExtra("modelName"));
	}

	@Test
	public void moreAppsOpenStoredUrlOrStoreDefault() {
		String storeUrl = activity.getString(R.string.appstore_url);
		assertEquals(storeUrl, tap(6).getDataString());
		assertEquals(storeUrl, tap(7).getDataString());
		// Until these prefixed keys exist, both cells fall back to R.string.appstore_url; commit
		// writes synchronously, so the next taps read the new links.
		settings.edit().putString("com.adtator.btn_more", "http://more.example/")
				.putString("com.adtator.btn_affi", "http://affi.example/").commit();
		assertEquals("http://more.example/", tap(6).getDataString());
		assertEquals("http://affi.example/", tap(7).getDataString());
	}

	@Test
	public void exitDialogRatesOpensMoreAppsAndExitsThroughOfferWall() {
		assertEquals(MARKET, chooseOnExit(0).getDataString());
		assertTrue(settings.getBoolean("israted", false));
		assertEquals(activity.getString(R.string.appstore_url), chooseOnExit(3).getDataString());
		assertNull(chooseOnExit(2));
		assertFalse(activity.isFinishing());
		// Item 1 comes last because it finishes the activity; with usemcexit never set, the offer
		// wall is shown and its log entry is checked.
		chooseOnExit(1);
		assertTrue(activity.isFinishing());
		assertEquals("offer wall", ShadowLog.getLogsForTag("MobileCore").get(0).msg);
	}

	@Test
	public void exitWithoutOfferWallShowsInterstitialAndFinishes() {
		// With usemcexit false, the exit goes through an interstitial instead and the offer-wall
		// tag stays empty.
		settings.edit().putBoolean("usemcexit", false).commit();
		chooseOnExit(1);
		assertTrue(activity.isFinishing());
		assertEquals("interstitial", ShadowLog.getLogsForTag("AppBrain").get(0).msg);
		assertTrue(ShadowLog.getLogsForTag("MobileCore").isEmpty());
	}

	@Test
	public void backLeavesAtOnceOnceReviewed() {
		// With reviewed stored as false, back finishes straight away and no dialog is created.
		settings.edit().putBoolean("reviewed", false).commit();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void returningRebuildsGridThatStillOpensEntries() {
		Adapter before = grid().getAdapter();
		settings.edit().putBoolean("israted", true).commit();
		// Pausing and resuming builds a new adapter, which picks up the israted value committed
		// just before.
		controller.pause().resume();
		assertNotSame(before, grid().getAdapter());
		assertEquals(R.drawable.thumb_11, thumb(5));
		assertArrayEquals(new String[] { "upy8R_IltN0", "njpt8d5pQWw", "gIScjWT8GQ0", "4YP7Qk_-Tq4", "GpsF6zEiNL8" },
				tap(3).getStringArrayExtra("modelVideos"));
	}

	@Test
	public void analyticsSeesActivityStartStopAndButtonEvents() {
		tap(6);
		controller.pause().stop();
		assertEquals("start MyActivity", ShadowLog.getLogsForTag("Analytics").get(0).msg);
		// The event message is prefixed by the tracking id, so only its end is compared; the
		// expected order is start at setup, the more-button tap, then stop.
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(1).msg.endsWith("event ui_action/menu_press/more_button/0"));
		assertEquals("stop MyActivity", ShadowLog.getLogsForTag("Analytics").get(2).msg);
	}
}
