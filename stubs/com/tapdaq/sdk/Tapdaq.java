// Stand-in for the ad SDK's Tapdaq: no network and no real ads; interstitials are answered from this process.
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Tapdaq {
	
	private static final Tapdaq instance = new Tapdaq();
	
	private boolean testAdverts;
	private TapdaqCallbacks callbacks;
	
	public static Tapdaq tapdaq() { return instance; }
	
	public Configuration initializeWithConfiguration() { return new Configuration(); }
	
	/** The interstitial is shown and closed at once. */
	public void displayInterstitial(Activity activity) {
		Log.i("Tapdaq", "interstitial displayed on " + activity + ", test adverts " + (testAdverts ? "on" : "off"));
		if (callbacks != null) callbacks.didCloseInterstitial();
	}
	
	public class Configuration {
		
		public Configuration withTestAdvertsEnabled(boolean enabled) {
			testAdverts = enabled;
			return this;
		}
		
		/** Availability for both orientations comes later, on the main looper. */
		public void initialize(String appId, String clientKey, Activity activity, final TapdaqCallbacks callbacks) {
			Tapdaq.this.callbacks = callbacks;
			Log.i("Tapdaq", "initialized app " + appId + (clientKey != null ? " with a client key" : " without a client key")
					+ ", test adverts " + (testAdverts ? "on" : "off"));
			// Both orientations are always reported available, unlike the Tapdaq SDK, which
			// reports fetched ads.
			new Handler(Looper.getMainLooper()).post(() -> {
				callbacks.hasLandscapeInterstitialAvailable();
				callbacks.hasPortraitInterstitialAvailable();
			});
		}
	}
}
