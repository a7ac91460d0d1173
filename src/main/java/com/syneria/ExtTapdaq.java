/*
 * Static Haxe entry points for Tapdaq: init builds the shared ExtTapdaqController, and the show
 * and hide calls forward to it, doing nothing until init has run.
 */
package com.syneria;

import org.haxe.extension.Extension;

public class ExtTapdaq extends Extension
{
	
	/**
		Tapdaq controller
	**/
	private static ExtTapdaqController tapdaqController = null;
	
	/**
		Tapdaq init
	**/
	public static void init(String appId, String clientKey, String orientation, boolean testMode)
	{
		tapdaqController = new ExtTapdaqController(appId, clientKey, orientation, testMode);
	}
	
	/**
		Show interstitial
	**/
	public static void showInterstitial()
	{
		if(tapdaqController != null)
			tapdaqController.showInterstitial();
	}
	
	
	/**
		Hide interstitial
	**/
	public static void hideInterstitial()
	{
		if(tapdaqController != null)
			tapdaqController.hideInterstitial();
	}
	
}
