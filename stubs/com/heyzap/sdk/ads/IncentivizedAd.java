// Stand-in for the ad SDK's IncentivizedAd format (see AdFormat).
package com.heyzap.sdk.ads;

import android.app.Activity;

public class IncentivizedAd {
	
	private static final AdFormat format = new AdFormat();
	
	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) { format.listener = listener; }
	
	public static void fetch(String tag) { format.fetch(tag); }
	
	public static void display(Activity activity, String tag) { format.display(activity, tag); }
}
