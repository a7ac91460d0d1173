/*
 * Checks ExtHeyzap against the Heyzap stubs under Robolectric, reading results from isAdReady, the
 * events Game records, and the banner view and log lines the stubs leave. host gives each test a
 * fresh activity and handler and clears the stub's static banner, but ExtHeyzap's own static state
 * is never reset. The stubs post fetch answers and banner loads to the main looper, so checks on
 * them follow idle.
 */
package com.syneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.heyzap.sdk.ads.BannerAd;
import com.heyzap.sdk.ads.BannerAdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.haxe.extension.Extension;
import org.haxe.lime.HaxeObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The controller is static and stays across tests: harmlessMistakes sorts first, so that its calls
 * really come before any init.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExtHeyzapTest {
	
	public static class Game {
		/**
		 * One string per event, type then name: a displayed interstitial gives "1 show" then "1
		 * hide".
		 */
		final List<String> events = new ArrayList<>();
		public void onAdEventReceive(int type, String event) { events.add(type + " " + event); }
	}
	
	private final Game game = new Game();
	private Activity activity;
	
	@Before
	public void host() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Extension.mainActivity = activity;
		Extension.callbackHandler = new Handler(Looper.getMainLooper());
		// BannerAd keeps its view in a static field. Without this, an earlier test's banner would
		// be reused and would post no new load.
		BannerAd.destroy();
	}
	
	private void init() {
		ExtHeyzap.init("publisher", true);
		ExtHeyzap.setListener(new HaxeObject(game));
		idle();
	}
	
	private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
	
	private static BannerAdView banner() { return BannerAd.getCurrentBannerAdView(); }
	
	private static int gravity(View view) { return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity; }
	
	@Test
	public void harmlessMistakesDoNothing() {
		ExtHeyzap.setListener(new HaxeObject(game));
		ExtHeyzap.loadAd(1);
		ExtHeyzap.showBanner(1);
		ExtHeyzap.hideBanner();
		ExtHeyzap.showAd(1);
		ExtHeyzap.showMediationTestSuite();
		new ExtHeyzap().onDestroy();
		idle();
		assertFalse(ExtHeyzap.isAdReady(1));
		assertNull(banner());
		// The stub's HeyzapAds.start logs under this tag, so an empty list shows the SDK never
		// started.
		assertTrue(ShadowLog.getLogsForTag("HeyzapAds").isEmpty());
		
		init();
		// 7 is no ad type. Loading it readies none of 1 to 3, and showing it must leave the ready
		// type 1 untouched.
		ExtHeyzap.loadAd(7);
		idle();
		for (int type = 1; type <= 3; type++) assertFalse(ExtHeyzap.isAdReady(type));
		ExtHeyzap.loadAd(1);
		idle();
		ExtHeyzap.showAd(7);
		idle();
		assertFalse(ExtHeyzap.isAdReady(7));
		assertTrue(ExtHeyzap.isAdReady(1));
		assertEquals(List.of(), game.events);
	}
	
	@Test
	public void loadAdMakesEachTypeReadyWhenFetched() {
		init();
		for (int type = 1; type <= 3; type++) ExtHeyzap.loadAd(type);
		for (int type = 1; type <= 3; type++) assertFalse(ExtHeyzap.isAdReady(type));
		idle();
		for (int type = 1; type <= 3; type++) assertTrue(ExtHeyzap.isAdReady(type));
	}
	
	@Test
	public void showAdDisplaysOnlyReadyAds() {
		init();
		ExtHeyzap.showAd(2);
		idle();
		assertEquals(List.of(), game.events);
		for (int type = 1; type <= 3; type++) {
			ExtHeyzap.loadAd(type);
			idle();
			ExtHeyzap.showAd(type);
			idle();
			// AdFormat.display reports show and hide at once, so each display gives two events,
			// e.g. "3 show", "3 hide" for type 3, and clears readiness.
			assertEquals(List.of(type + " show", type + " hide"), game.events);
			assertFalse(ExtHeyzap.isAdReady(type));
			game.events.clear();
		}
	}
	
	@Test
	public void statusEventsMapTagsToTypes() throws Exception {
		init();
		Field field = ExtHeyzap.class.getDeclaredField("controller");
		field.setAccessible(true);
		ExtHeyzapController controller = (ExtHeyzapController) field.get(null);
		// The test expects interstitial to map to 1, video to 2 and rewarded to 3. "other" must be
		// dropped, leaving three events.
		for (String tag : new String[] { "interstitial", "video", "rewarded", "other" }) controller.onClick(tag);
		idle();
		assertEquals(List.of("1 click", "2 click", "3 click"), game.events);
		
		ExtHeyzap.loadAd(1);
		idle();
		// A failure after interstitial became ready must not clear it. Video, never loaded, stays
		// not ready.
		controller.onFailedToFetch("interstitial");
		controller.onFailedToFetch("video");
		assertTrue(ExtHeyzap.isAdReady(1));
		assertFalse(ExtHeyzap.isAdReady(2));
	}
	
	@Test
	public void showBannerPlacesItAndReportsShow() {
		init();
		ExtHeyzap.showBanner(1);
		BannerAdView top = banner();
		// Placement is checked before idle, so it must happen at once. The show event only follows
		// the posted load.
		assertEquals(Gravity.TOP, gravity(top));
		idle();
		assertEquals(List.of("4 show"), game.events);
		
		ExtHeyzap.showBanner(1);
		idle();
		// The view is kept for the same position. Another "4 show" is expected even though
		// BannerAd posts no load for a reused view.
		assertSame(top, banner());
		assertEquals(List.of("4 show", "4 show"), game.events);
		
		ExtHeyzap.showBanner(0);
		idle();
		// A new view is expected. BannerAd.display reuses its current view, so the banner must be
		// destroyed before it is placed again.
		assertNotSame(top, banner());
		assertNull(top.getParent());
		assertEquals(Gravity.BOTTOM, gravity(banner()));
		assertEquals(List.of("4 show", "4 show", "4 show"), game.events);
	}
	
	@Test
	public void hideBannerHidesOnceAndClicksAreReported() {
		init();
		ExtHeyzap.showBanner(0);
		idle();
		ExtHeyzap.hideBanner();
		ExtHeyzap.hideBanner();
		idle();
		assertEquals(View.GONE, banner().getVisibility());
		assertEquals(List.of("4 show", "4 hide"), game.events);
		
		banner().performClick();
		idle();
		assertEquals("4 click", game.events.get(2));
	}
	
	@Test
	public void hideBannerBeforeItLoadsLeavesItHidden() {
		init();
		ExtHeyzap.showBanner(0);
		ExtHeyzap.hideBanner();
		idle();
		assertEquals(View.GONE, banner().getVisibility());
		// Hidden before it loads: the test expects the early hide, the load's show, then a second
		// hide.
		assertEquals(List.of("4 hide", "4 show", "4 hide"), game.events);
	}
	
	@Test
	public void showMediationTestSuiteOpensOnMainActivity() {
		init();
		ExtHeyzap.showMediationTestSuite();
		idle();
		// The stub logs the activity it receives, so this match shows the suite opened on
		// Extension.mainActivity.
		assertTrue(ShadowLog.getLogsForTag("HeyzapAds").stream().anyMatch(log -> log.msg.equals("test suite opened on " + activity)));
	}
	
	@Test
	public void onDestroyDestroysBanner() {
		init();
		ExtHeyzap.showBanner(1);
		idle();
		View view = banner();
		new ExtHeyzap().onDestroy();
		assertNull(banner());
		assertNull(view.getParent());
	}
}
