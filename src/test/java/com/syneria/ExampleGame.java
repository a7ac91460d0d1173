/*
 * Plays the extensions' public calls in the order a game would and prints what happens; it asserts
 * nothing. It first fills the Extension fields that a Lime host would set and sends Android log
 * output to standard output, so the stubs' Log.i lines appear between the markers. Each step goes
 * through call, which drains the main looper afterwards, so callbacks the stubs post, such as
 * fetch answers, banner loads and Tapdaq availability, print under the step that caused them.
 */
package com.syneria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.haxe.extension.Extension;
import org.haxe.lime.HaxeObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start: does the Lime host's part under Robolectric and makes the calls that a game
 * makes, printing the log lines and what the listener receives. Run: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	
	/** The game's object behind the HaxeObject listener. */
	public static class Game {
		public void onAdEventReceive(int type, String event) {
			System.out.println("listener: (" + type + ", " + event + ")");
		}
	}
	
	private static void call(String name, Runnable call) {
		System.out.println("> " + name);
		call.run();
		// Without this idle, posted callbacks would stay queued and print after a later step's
		// marker.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void run() {
		Extension.mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
		Extension.callbackHandler = new Handler(Looper.getMainLooper());
		ShadowLog.stream = System.out;
		
		call("ExtHeyzap.init", () -> ExtHeyzap.init("example-publisher", true));
		call("ExtHeyzap.setListener", () -> ExtHeyzap.setListener(new HaxeObject(new Game())));
		for (int type = 1; type <= 3; type++) {
			final int adType = type;
			call("ExtHeyzap.loadAd(" + type + ")", () -> ExtHeyzap.loadAd(adType));
		}
		for (int type = 1; type <= 3; type++) {
			System.out.println("ExtHeyzap.isAdReady(" + type + ") = " + ExtHeyzap.isAdReady(type));
		}
		for (int type = 1; type <= 3; type++) {
			final int adType = type;
			call("ExtHeyzap.showAd(" + type + ")", () -> ExtHeyzap.showAd(adType));
		}
		// ExtHeyzapTest expects 1 to place the banner at the top and 0 at the bottom.
		call("ExtHeyzap.showBanner(1)", () -> ExtHeyzap.showBanner(1));
		call("ExtHeyzap.showBanner(0)", () -> ExtHeyzap.showBanner(0));
		call("ExtHeyzap.hideBanner", ExtHeyzap::hideBanner);
		call("ExtHeyzap.showMediationTestSuite", ExtHeyzap::showMediationTestSuite);
		call("onDestroy", () -> new ExtHeyzap().onDestroy());
		
		call("ExtTapdaq.init", () -> ExtTapdaq.init("example-app", "example-key", "portrait", true));
		call("ExtTapdaq.showInterstitial", ExtTapdaq::showInterstitial);
	}
}
