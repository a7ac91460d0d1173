/*
 * Static entry points called from Haxe for Heyzap ads. init builds the single shared
 * ExtHeyzapController from a publisher id and a test flag, and every other call forwards to it.
 * Until init runs the controller is null, so each forwarder does nothing and isAdReady reports
 * false.
 */
package com.syneria;

import org.haxe.extension.Extension;
import org.haxe.lime.HaxeObject;

public class ExtHeyzap extends Extension {
	
	
	private static ExtHeyzapController controller = null;
	
	public static void init(final String publisher_id, boolean testMode)
	{
		controller = new ExtHeyzapController(publisher_id, testMode);
	}	
	
	public static void setListener(HaxeObject value){
		
		if(controller != null)
			controller.setListener(value);
	}
	
	public static void showMediationTestSuite(){
		
		if(controller != null)
			controller.showMediationTestSuite();
	}
	
	
	public static void loadAd(final int adType){
		
		if(controller != null)
			controller.loadAd(adType);
	}
	
	
	public static void showAd(final int adType){
		
		if(controller != null)
			controller.showAd(adType);
	}
	
	
	
	
	public static boolean isAdReady(final int adType){
		
		if(controller != null)
			return controller.isAdReady(adType);
		
		return false;
	}
	
	
	
	public static void showBanner(final int position){
		
		if(controller != null)
			controller.showBanner(position );
	}
	
	
	public static void hideBanner(){
		
		if(controller != null)
			controller.hideBanner();
	}
	
	
	/**
	 * Activity teardown from the extension lifecycle; it reaches the banner only when a controller
	 * exists.
	 */
	@Override
	public void onDestroy()
	{
		if (controller != null) {
			controller.onDestroy();
		}
	}
	
	
}
