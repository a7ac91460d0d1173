// Stand-in for the ad SDK's TapdaqCallbacks: what the SDK reports, doing nothing unless overridden.
package com.tapdaq.sdk;

public class TapdaqCallbacks {
	public void hasLandscapeInterstitialAvailable() {}
	public void hasPortraitInterstitialAvailable() {}
	public void didCloseInterstitial() {}
	public void didFailToReachServer() {}
	public void hasNoAdsAvailable(NativeAspectRatio aspectRatio, NativeSize size) {}
	public void didFailToDisplayInterstitial() {}
}
