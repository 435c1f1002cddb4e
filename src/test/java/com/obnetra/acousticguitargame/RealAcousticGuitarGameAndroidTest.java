/*
 * Starts the activity through Robolectric's full startup with native loading turned off, then
 * checks what it did by reading the log lines the ad and analytics classes write under their own
 * tags, plus the window flags and the view tree. said() turns ShadowLog into "tag message"
 * strings, so each test compares plain lists. Calls made from a non-UI thread are checked twice:
 * once after that thread joins, and once after the main looper is idled. This shows the activity
 * posts them to the UI thread and does not run them directly.
 */
package com.obnetra.acousticguitargame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the Android activity in Robolectric and reads what it asks of the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class RealAcousticGuitarGameAndroidTest {
	/**
	 * said() keeps only log entries with these tags. Framework log lines that Robolectric also
	 * captures are dropped, so the expected lists can be compared exactly.
	 */
	static final List<String> STAND_INS = Arrays.asList("StartAppSDK", "StartAppAd", "MobileCore", "AdView",
		"InterstitialAd", "EasyTracker");

	ActivityController<RealAcousticGuitarGameAndroid> controller;
	RealAcousticGuitarGameAndroid activity;

	@Before
	public void start () {
		// The game's natives are device libraries; its GL surface never starts here.
		GdxNativesLoader.disableNativesLoading = true;
		// setup() runs create, start and resume and makes the activity visible. So onCreate's ad
		// calls and the analytics start call are already logged before any test body runs.
		controller = Robolectric.buildActivity(RealAcousticGuitarGameAndroid.class).setup();
		activity = controller.get();
	}

	/**
	 * Rebuilt from ShadowLog on each call and kept in log order. A list read earlier won't show
	 * calls logged after it.
	 */
	static List<String> said () {
		List<String> said = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (STAND_INS.contains(item.tag)) said.add(item.tag + " " + item.msg);
		return said;
	}

	@Test
	public void startSetsUpWindowAdsAndGameViewUnderTheBanner () {
		// The order is part of the check. The splash line ends with the logo's resource id as a
		// number, because SplashConfig.toString prints the int it was given.
		assertEquals(Arrays.asList("StartAppSDK init YOUR_STARTAPP_DEV_ID YOUR_STARTAPP_APP_ID true",
			"StartAppAd showSplash BLAZE Guitar Game " + R.drawable.logo_360 + " PORTRAIT",
			"MobileCore init YOUR_MOBILECORE_DEV_HASH PRODUCTION [INTERSTITIAL]", "AdView setAdSize BANNER",
			"AdView setAdUnitId YOUR_BANNER_AD_UNIT_ID", "AdView loadAd", "InterstitialAd setAdUnitId YOUR_INTERSTITIAL_AD_UNIT_ID",
			"InterstitialAd loadAd", "EasyTracker activityStart RealAcousticGuitarGameAndroid"), said());
		Window window = activity.getWindow();
		int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN;
		// Masking with flags checks that both bits are set and ignores any other flags the window
		// has.
		assertEquals(flags, window.getAttributes().flags & flags);
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		// The content frame's first child is the layout the activity set as its content view.
		ViewGroup layout = (ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics)activity.getGraphics()).getView(), layout.getChildAt(0));
		View banner = layout.getChildAt(1);
		assertTrue(banner instanceof AdView);
		assertTrue(layout.getWidth() > 0);
		assertEquals(layout.getWidth(), banner.getWidth());
		// Equal width and a bottom equal to the layout's height mean the banner spans the full
		// width at the bottom edge, under the game view.
		assertEquals(layout.getHeight(), banner.getBottom());
	}

	@Test
	public void exitWallShowsTheInterstitialOnTheUiThread () throws Exception {
		// A plain thread makes the call off the UI thread. After join nothing is logged yet,
		// because the call was only posted to the main looper. Idling the looper runs it.
		Thread renderThread = new Thread(activity::showExitWall);
		renderThread.start();
		renderThread.join();
		assertTrue(!said().contains("InterstitialAd show"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(said().contains("InterstitialAd show"));
	}

	@Test
	public void duringIntAndAppOfTheDayShowMobileCoresInterstitialOnTheUiThread () throws Exception {
		Thread renderThread = new Thread(() -> { activity.duringInt(); activity.appOfTheDay(); });
		renderThread.start();
		renderThread.join();
		assertTrue(!said().contains("MobileCore showInterstitial"));
		shadowOf(Looper.getMainLooper()).idle();
		List<String> said = said();
		// Only the last two entries are compared. The earlier ones are the startup calls logged by
		// setup().
		assertEquals(Arrays.asList("MobileCore showInterstitial", "MobileCore showInterstitial"),
			said.subList(said.size() - 2, said.size()));
	}

	@Test
	public void rateOpensTheStoreListing () {
		activity.rate();
		// Returns the intent the activity passed to startActivity. Its URI uses the store package
		// id com.obnetra.acousticguitargame.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.obnetra.acousticguitargame"), intent.getData());
	}

	@Test
	public void analyticsSessionFollowsStartAndStop () {
		// Pausing and then stopping triggers the stop call, and starting again logs a second
		// start. So the last three entries are start, stop, start.
		controller.pause().stop();
		controller.start();
		List<String> said = said();
		assertEquals(Arrays.asList("EasyTracker activityStart RealAcousticGuitarGameAndroid",
			"EasyTracker activityStop RealAcousticGuitarGameAndroid", "EasyTracker activityStart RealAcousticGuitarGameAndroid"),
			said.subList(said.size() - 3, said.size()));
	}
}
