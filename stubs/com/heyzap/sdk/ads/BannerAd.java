// Stand-in for the ad SDK's BannerAd: one banner view, placed in the activity's content.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerAd {
	
	private static BannerAdView current;
	
	/** A new view reports that it has loaded later, on the main looper. */
	public static void display(Activity activity, int gravity) {
		final BannerAdView view = current != null ? current : new BannerAdView(activity);
		if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		view.setVisibility(View.VISIBLE);
		// Only a new view posts onAdLoaded. Unlike the Heyzap SDK, this stub never sends
		// onAdError.
		if (current == null) new Handler(Looper.getMainLooper()).post(view::loaded);
		current = view;
	}
	
	public static BannerAdView getCurrentBannerAdView() { return current; }
	
	public static void hide() {
		if (current != null) current.setVisibility(View.GONE);
	}
	
	public static void destroy() {
		if (current != null && current.getParent() != null) ((ViewGroup) current.getParent()).removeView(current);
		current = null;
	}
}
