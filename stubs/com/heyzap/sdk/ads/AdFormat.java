// Part of the ad SDK stand-in: one full-screen format's listener, fetch and display.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class AdFormat {
	
	HeyzapAds.OnStatusListener listener;
	
	/** The network's answer comes later, on the main looper. */
	void fetch(final String tag) {
		// Every fetch succeeds here, unlike the SDK; onFailedToFetch is never sent.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) listener.onAvailable(tag);
		});
	}
	
	/** The ad is shown and closed at once. */
	void display(Activity activity, String tag) {
		Log.i("HeyzapAds", "displayed " + tag + " on " + activity);
		if (listener != null) {
			listener.onShow(tag);
			listener.onHide(tag);
		}
	}
}
