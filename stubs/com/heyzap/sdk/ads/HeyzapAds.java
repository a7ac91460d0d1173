// Stand-in for the ad SDK's HeyzapAds: no network and no real ads; the formats answer from this process.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {
	
	public interface OnStatusListener {
		void onShow(String tag);
		void onHide(String tag);
		void onClick(String tag);
		void onAvailable(String tag);
		void onFailedToFetch(String tag);
		void onAudioStarted();
		void onAudioFinished();
		void onFailedToShow(String tag);
	}
	
	public interface BannerListener {
		void onAdClicked(BannerAdView bannerView);
		void onAdError(BannerAdView bannerView, BannerError error);
		void onAdLoaded(BannerAdView bannerView);
	}
	
	public static class BannerError {}
	
	public static void start(String publisherId, Activity activity, int flags) {
		// This only logs. The activity and flags are ignored, whereas the Heyzap SDK starts its ad
		// networks here.
		Log.i("HeyzapAds", "started for publisher " + publisherId);
	}
	
	public static void startTestActivity(Activity activity) {
		Log.i("HeyzapAds", "test suite opened on " + activity);
	}
}
