/*
 * Starts the video screen with a name and a list of video ids in its intent. It then checks that
 * grid cells load thumbnails from the local server. It also checks that taps open either the
 * YouTube app or the watch page on the web, depending on whether the app's package is installed.
 */
package com.valnerio.videoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {

	private SubActivity start(String... videoIds) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
				.putExtra("modelName", "test").putExtra("modelVideos", videoIds);
		return Robolectric.buildActivity(SubActivity.class, intent).setup().get();
	}

	@Test
	public void videoGridLoadsThumbnailsAndRunsInterstitialOnThirdOpen() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Encodes a 4 x 3 PNG in memory, so a decoded bitmap width of 4 proves the served image
		// reached the view.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		// Starting from 3, opening the screen is expected to reset the counter to 0 and log one
		// interstitial.
		MyActivity.adCounter = 3;
		try (LocalServer server = new LocalServer("/vi/", 200, png.toByteArray())) {
			GridView grid = (GridView) start("abc", "def").findViewById(R.id.videoView);
			assertEquals(2, grid.getAdapter().getCount());
			View cell = grid.getAdapter().getView(1, null, grid);
			ImageView thumbView = (ImageView) cell.findViewById(R.id.thumbView);
			// The thumbnail arrives asynchronously, so the wait ends once the view holds a
			// BitmapDrawable.
			LocalServer.await(() -> thumbView.getDrawable() instanceof BitmapDrawable);
			assertEquals(4, ((BitmapDrawable) thumbView.getDrawable()).getBitmap().getWidth());
			assertTrue(server.requests.contains("/vi/def/hqdefault.jpg"));
		}
		assertEquals(0, MyActivity.adCounter);
		assertEquals("interstitial", ShadowLog.getLogsForTag("Airpush").get(0).msg);
	}

	@Test
	public void tapPlaysInYouTubeAppWhenInstalledElseOnTheWeb() {
		SubActivity activity = start("abc", "def");
		GridView grid = (GridView) activity.findViewById(R.id.videoView);

		// No YouTube package is installed yet, so position 0 falls back to a web view intent for
		// id abc.
		grid.performItemClick(null, 0, 0);
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.youtube.com/watch?v=abc", web.getDataString());

		PackageInfo youTube = new PackageInfo();
		youTube.packageName = "com.google.android.youtube";
		// Registering the package makes the installed-app check succeed, so position 1 gets the
		// app scheme plus the id and fullscreen extras.
		shadowOf(activity.getPackageManager()).installPackage(youTube);
		grid.performItemClick(null, 1, 0);
		Intent app = shadowOf(activity).getNextStartedActivity();
		assertEquals("vnd.youtube:def", app.getDataString());
		assertEquals("def", app.getStringExtra("VIDEO_ID"));
		assertTrue(app.getBooleanExtra("force_fullscreen", false));
	}
}
