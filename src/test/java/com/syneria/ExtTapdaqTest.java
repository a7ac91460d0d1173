/*
 * Checks ExtTapdaq against the Tapdaq stub, which reports only through Log, by reading lines under
 * the Tapdaq tag. Each init posts both availability answers to the main looper, so whether idle
 * has run decides whether a held interstitial may show.
 */
package com.syneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Field;

import org.haxe.extension.Extension;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExtTapdaqTest {
	
	@Before
	public void host() {
		Extension.mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}
	
	private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
	
	private static long displays() {
		// The stub logs one "interstitial displayed" line per display, so this counts displays.
		return ShadowLog.getLogsForTag("Tapdaq").stream().filter(log -> log.msg.startsWith("interstitial displayed")).count();
	}
	
	@Test
	public void initPassesTestFlagAppIdAndKey() {
		ExtTapdaq.init("app-1", "key-1", "portrait", true);
		ExtTapdaq.init("app-2", null, "portrait", false);
		// Index 0 is the first init, with a key and test adverts on; index 1 is the second, with a
		// null key.
		assertEquals("initialized app app-1 with a client key, test adverts on", ShadowLog.getLogsForTag("Tapdaq").get(0).msg);
		assertEquals("initialized app app-2 without a client key, test adverts off", ShadowLog.getLogsForTag("Tapdaq").get(1).msg);
	}
	
	@Test
	public void showInterstitialIsHeldUntilItsOrientationIsAvailable() throws Exception {
		ExtTapdaq.init("app", "key", "landscape", true);
		ExtTapdaq.showInterstitial();
		Field field = ExtTapdaq.class.getDeclaredField("tapdaqController");
		field.setAccessible(true);
		((ExtTapdaqController) field.get(null)).hasPortraitInterstitialAvailable();
		assertEquals(0, displays());
		idle();
		assertEquals(1, displays());
		ExtTapdaq.showInterstitial();
		assertEquals(2, displays());
	}
	
	@Test
	public void hideInterstitialCancelsHeldShow() {
		ExtTapdaq.init("app", "key", "portrait", false);
		ExtTapdaq.showInterstitial();
		ExtTapdaq.hideInterstitial();
		idle();
		assertEquals(0, displays());
	}
	
	@Test
	public void wrongOrientationNeverDisplays() {
		// The test expects case-sensitive matching: "Landscape" matches neither answer.
		ExtTapdaq.init("app", "key", "Landscape", false);
		ExtTapdaq.showInterstitial();
		idle();
		ExtTapdaq.showInterstitial();
		assertEquals(0, displays());
	}
}
