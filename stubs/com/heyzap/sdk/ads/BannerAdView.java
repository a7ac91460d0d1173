// Stand-in for the ad SDK's BannerAdView: a plain grey strip; a click on it is reported to its listener.
package com.heyzap.sdk.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BannerAdView extends View {
	
	private HeyzapAds.BannerListener listener;
	
	BannerAdView(Context context) {
		super(context);
		setMinimumHeight(50);
		setBackgroundColor(Color.GRAY);
		setOnClickListener(view -> {
			if (listener != null) listener.onAdClicked(this);
		});
	}
	
	public void setBannerListener(HeyzapAds.BannerListener listener) { this.listener = listener; }
	
	void loaded() {
		if (listener != null) listener.onAdLoaded(this);
	}
}
