/*
 * Initialises Tapdaq on the UI thread and shows interstitials, registering itself as the SDK
 * callback target. A show request made before an interstitial is available is remembered in
 * waitingShow. When the SDK reports an interstitial for the orientation given at init,
 * interstitialLoaded is set and the pending show runs. Availability for the other orientation is
 * ignored, and hideInterstitial only cancels a pending show.
 */
package com.syneria;

import android.util.Log;

import com.tapdaq.sdk.NativeAspectRatio;
import com.tapdaq.sdk.NativeSize;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqCallbacks;

import org.haxe.extension.Extension;

public class ExtTapdaqController extends TapdaqCallbacks
{
	private boolean testMode;
	private String targetOrientation;
	
	/**
	 * interstitialLoaded is set true only by an availability callback matching targetOrientation;
	 * waitingShow records a show asked for before that.
	 */
	private boolean interstitialLoaded;
	private boolean waitingShow;
	
	public ExtTapdaqController(String appId, String clientKey, String orientation, boolean _testmode)
	{
		//Set properties
		testMode = _testmode;
		targetOrientation = orientation;
		
		if(testMode)
		{
			Log.i("trace", "Tapdaq init");
			Log.i("trace", "Tapdaq appId " + appId);
			// The client key is masked so logs show only whether one was given.
			Log.i("trace", "Tapdaq clientKey " + (clientKey != null ? "****" : null));
			
		}
		
		//Tapdaq init
		
		
		Extension.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				Tapdaq.tapdaq().initializeWithConfiguration()
						.withTestAdvertsEnabled(_testmode)
						.initialize(appId, clientKey, Extension.mainActivity, ExtTapdaqController.this);
			}
		});
		
		
		//Disable testmode
		testMode = false;
	}
	
	
	/**
	 * Example: after init with "portrait", a call before any ad sets waitingShow; a later
	 * hasPortraitInterstitialAvailable marks it loaded and calls back here, which clears
	 * waitingShow and displays on the UI thread.
	 */
	public void showInterstitial()
	{
		if(interstitialLoaded == false)
		{
			if(testMode)
			{
				Log.i("trace", "Tapdaq showInterstial no ready");
			}
			
			waitingShow = true;
			
			
		}
		else
		{
			
			
			waitingShow = false;
			if(testMode)
			{
				Log.i("trace", "Tapdaq showInterstial");
			}
			
			Extension.mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					Tapdaq.tapdaq().displayInterstitial(Extension.mainActivity);
					
				}
			});
		}
		
	}
	
	
	
	
	
	public void hideInterstitial()
	{
		if(testMode)
		{
			Log.i("trace", "Tapdaq hideInterstial");
		}
		
		// Cancels a show still waiting for availability; an interstitial already on screen is not
		// touched here.
		this.waitingShow = false;		
	}
	
	
	
	
	@Override
	public void hasLandscapeInterstitialAvailable()
	{	
		hasInterstitialsAvailableForOrientation("landscape");	
	}
	
	@Override
	public void hasPortraitInterstitialAvailable()
	{
		hasInterstitialsAvailableForOrientation("portrait");		
	}
	
	
	
	
	public void hasInterstitialsAvailableForOrientation(String orientation)
	{
		
		if(testMode)
		{
			Log.i("trace", "Tapdaq interstital available for " + orientation);
		}
		
		// Exact string match: a target other than "landscape" or "portrait" never marks an
		// interstitial loaded.
		if(orientation.equals(targetOrientation))
		{
			interstitialLoaded = true;
			
			if(waitingShow)
			{
				this.showInterstitial();
			}
		}
	}
	
	
	
	
	@Override
	public void didCloseInterstitial()
	{		
		if(testMode)
		{
			Log.i("trace", "Tapdaq closed");
		}

	}
	
	@Override
	public void didFailToReachServer()
	{
		
		if(testMode)
		{
			Log.i("trace", "Tapdaq didFailToReachServer");
		}
		
		
	}

	@Override
	public void hasNoAdsAvailable(NativeAspectRatio aspectRatio, NativeSize size)
	{
		if(testMode)
		{
			Log.i("trace", "Tapdaq hasNoAdsAvailable");
		}
		
		
	}
	
	@Override
	public void didFailToDisplayInterstitial()
	{
		if(testMode)
		{
			Log.i("trace", "Tapdaq didFailToDisplayInterstitial");
		}
		
		
    }
	
}
