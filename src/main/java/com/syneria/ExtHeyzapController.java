/*
 * Drives the Heyzap SDK for three full-screen ad kinds and a banner, and reports their events to a
 * Haxe listener. Integer codes from callers pick a kind, and each kind has a fixed placement tag
 * used for fetch and display. The SDK status callbacks map that tag back to the code. A per-kind
 * ready flag is set when an ad becomes available and cleared when it is shown. Banner fields let
 * showBanner reuse or replace the banner and let a pending hide be applied once it loads.
 */
package com.syneria;

import android.util.Log;
import android.view.Gravity;

import com.heyzap.sdk.ads.BannerAd;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;

import org.haxe.extension.Extension;
import org.haxe.lime.HaxeObject;

public class ExtHeyzapController implements HeyzapAds.OnStatusListener, HeyzapAds.BannerListener {
	
	/**
	 * Placement tags: each is passed to fetch and display and compared in the status callbacks to
	 * tell which kind an event belongs to.
	 */
	static final String INTERSTITIAL_AD = "interstitial";
	static final String VIDEO_AD = "video";
	static final String REWARDED_AD = "rewarded";
	
	/**
	 * Ad kind codes shared with Haxe: they select the branch in loadAd, showAd and isAdReady and
	 * are sent as the type in onAdEvent; Banner is only sent, never accepted by those switches.
	 */
	static final int Interstitial = 1;
	static final int Video = 2;
	static final int RewardedVideo = 3;
	
	static final int Banner = 4;
	
	
	//Banner
	static final int BANNER_BOTTOM = 0;
	static final int BANNER_TOP = 1;
	
	/**
	 * bannerPos starts at -1 and bannerAdView starts null, so the first showBanner takes the else
	 * branch and creates a fresh banner; bannerAdView is assigned later on the UI thread.
	 */
	private BannerAdView bannerAdView;
	private int bannerPos;
	/**
	 * Set by hideBanner and cleared by showBanner; didShowBanner reads it to re-hide a banner that
	 * finishes loading after a hide.
	 */
	private boolean bannerHidden;
	
	
	/**
	 * Set true by onAvailable for the matching tag and back to false just before display, so
	 * isAdReady goes false after a show until the next fetch succeeds; a failed fetch leaves it
	 * unchanged.
	 */
	private boolean interstitialReady;	
	private boolean videoReady;
	private boolean rewardedVideoReady;

	
	
	private HaxeObject listener = null;
	public void setListener(HaxeObject value){ listener = value; }	
	
	private boolean testMode;
	
	/**
	 * Fields are reset on the calling thread; HeyzapAds.start and then setDelegates are posted to
	 * the UI thread, so they run in that order after the constructor returns.
	 */
	public ExtHeyzapController(String publisherId,boolean _testmode)
	{
		testMode = _testmode;		
		
		//Init properties
		bannerPos = -1;
		bannerHidden = false;
		interstitialReady = false;		
		videoReady = false;
		rewardedVideoReady = false;
		
		
		if(testMode){				
			Log.i("trace", "Heyzap init");
			Log.i("trace", "Heyzap publisherId " + publisherId);	
		}
		
		//Start controller	
		Extension.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				HeyzapAds.start(publisherId, Extension.mainActivity, 1);
				
				setDelegates();
			}
		});
	}
	
	
	
	/**
	 * Registers this controller for status callbacks of all three full-screen kinds; the banner
	 * listener is attached separately in createBanner.
	 */
	void setDelegates()
	{
		//Controller listeners
		InterstitialAd.setOnStatusListener(this);
		VideoAd.setOnStatusListener(this);
		IncentivizedAd.setOnStatusListener(this);		
		
		
	}
	
	
	
	
	
	
	public void showMediationTestSuite() {	
		
		if(testMode){
			Log.i("trace", "Heyzap showMediationTestSuite");
		}
		
		Extension.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				
				HeyzapAds.startTestActivity(Extension.mainActivity);				
				
			}
		});
	}
	
	
	
	
	/**
	 * Dispatches a kind code to its fetch; unknown codes, including Banner, only log in test mode.
	 * Readiness is not set here but later in onAvailable.
	 */
	public void loadAd(final int adType) {	
		
		
		
		switch (adType) {
		case Interstitial:
			loadInterstitialAd();
			break;
			
		case Video:
			loadVideoAd();
			break;
			
		case RewardedVideo:
			loadRewardedVideoAd();
			break;
			
		default:
			if(testMode){
				Log.i("trace", "Heyzap wrong adType sended! : " +adType);					
			}
			break;
		}	
			
	}
	
	
	
	/**
	 * Fetch is posted to the UI thread, so it runs after this returns; the video and rewarded
	 * loaders follow the same pattern.
	 */
	void loadInterstitialAd()
	{
		if(testMode){
			Log.i("trace", "Heyzap load interstitial ad");					
		}	
		
		
		Extension.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				
				InterstitialAd.fetch(INTERSTITIAL_AD);
				
			}
		});
		
		
	}
	
	
	

	void loadVideoAd()
	{
		
		if(testMode){
			Log.i("trace", "Heyzap load video ad");					
		}	
		
		Extension.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				
				VideoAd.fetch(VIDEO_AD);
				
			}
		});
	}
	
	
	
	void loadRewardedVideoAd()
	{
		
		if(testMode){
			Log.i("trace", "Heyzap load rewarded video ad");					
		}	
		
		Extension.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				
				IncentivizedAd.fetch(REWARDED_AD);
				
			}
		});
		
	}
	

	
	
	
	
	public void showAd(int adType) {	
		
		
		
		switch (adType) {
		case Interstitial:		
			showInterstitialAd();
			break;
			
		case Video:
			showVideoAd();
			break;
			
		case RewardedVideo:
			showRewardedVideoAd();
			break;
			
		default:
			if(testMode){
				Log.i("trace", "Heyzap Wrong adType sended! : " +adType);					
			}	
			break;
					
		}
	}	

	
	
	/**
	 * The flag is cleared before display, so a second showAd call skips until onAvailable sets it
	 * again after a new loadAd.
	 */
	void showInterstitialAd()
	{
		if(interstitialReady){
			
			if(testMode){
				Log.i("trace", "Heyzap Show interstitial ad");					
			}	
			
			interstitialReady = false;
			InterstitialAd.display(Extension.mainActivity, INTERSTITIAL_AD);			
			
		}
		else{
			
			if(testMode){
				Log.i("trace", "Heyzap interstitial ad no avaiable");					
			}
		}
		
		
		
	}

	
	void showVideoAd()
	{
		
		if(videoReady){
			
			if(testMode){
				Log.i("trace", "Heyzap Show video ad");					
			}	
			
			videoReady = false;
			VideoAd.display(Extension.mainActivity, VIDEO_AD);			
			
		}
		else{
			
			if(testMode){
				Log.i("trace", "Heyzap video ad no avaiable");					
			}
		}
	}

	
	void showRewardedVideoAd()
	{
		
		if(rewardedVideoReady){
			
			if(testMode){
				Log.i("trace", "Heyzap Show rewarded video ad");					
			}	
			
			rewardedVideoReady = false;
			IncentivizedAd.display(Extension.mainActivity, REWARDED_AD);			
			
		}
		else{
			
			if(testMode){
				Log.i("trace", "Heyzap rewarded video ad no avaiable");					
			}
		}
		
		
	}

	
	
	
	
	
	
	public boolean isAdReady(final int adType) {	
		
		boolean ready = false;		
		
		
		switch (adType) {
		case Interstitial:
			
			ready = interstitialReady;
			break;
			
		case Video:	
			
			ready = videoReady;
			break;
			
		case RewardedVideo:
			
			ready = rewardedVideoReady;
			break;
			
		default:	
			if(testMode){
				Log.i("trace", "Heyzap Wrong adType sended! : " +adType);					
			}	
			break;
		}
		
		return ready;
	}
	

	
	/**
	 * Example: with a banner at bottom (0), showBanner(0) re-displays it there and emits show at
	 * once through didShowBanner; showBanner(1) instead destroys the bottom banner and creates a
	 * top one, whose show event comes from onAdLoaded.
	 */
	public  void showBanner(final int position) {
		
		if(testMode){
			Log.i("trace", "Heyzap showBanner at " +position);					
		}
		
		// Cleared first so a show overrides an earlier hide and didShowBanner does not re-hide.
		bannerHidden = false;
		
		if(bannerAdView != null && bannerPos == position){
			
			if(testMode){
				Log.i("trace", "Heyzap show old banner at at " +position);					
			}
			
			createBanner(position);
			didShowBanner();			
			
		}
		else {
			
			// The old banner is destroyed before the new one is created so the previous one does
			// not stay up; with no banner yet this step is skipped.
			if(bannerAdView != null){
				
				BannerAd.destroy();
				bannerAdView = null;
				
			}
			
			createBanner(position);		
		}
		
		
		
	}
	
	
	
	void createBanner(final int position)
	{	
		
		if(testMode){
			Log.i("trace", "Heyzap create new banner at " +position);					
		}
		
		
		
		bannerPos = position;
		
		
		int bPos = Gravity.BOTTOM;		
		
		if(position == BANNER_TOP)
		{
			bPos = Gravity.TOP;
		}		
		
		final int bannerViewPosition = bPos;

		Extension.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				BannerAd.display(Extension.mainActivity, bannerViewPosition);

				// The view is read after display so the listener attaches to the banner just
				// shown; its onAdLoaded and onAdClicked come back to this controller.
				bannerAdView = BannerAd.getCurrentBannerAdView();
				bannerAdView.setBannerListener(ExtHeyzapController.this);	
				
				
			}
		});
		
	}
	
	
	
	public  void hideBanner() {
		
		if(testMode){
			Log.i("trace", "Heyzap hideBanner");					
		}
		
		
		
		// The guard keeps repeated hides from calling the SDK or emitting hide more than once.
		if(!bannerHidden)
		{
			
			bannerHidden = true;
			BannerAd.hide();
			this.onAdEvent(Banner, "hide");
		}

		
		
	}
	
	
	
	
	
	public void onDestroy()
	{
		
		if(bannerAdView != null)
		{
			BannerAd.destroy();	
		}
		
		
	}
	
	
	
	//Forwards an ad event to the Haxe listener
	public void onAdEvent(int _type, String _event)
	{		
		if(listener != null)
		{
			// Posted to the extension callback handler rather than called directly, so the Haxe
			// call runs on that handler's thread whatever thread raised the event.
			Extension.callbackHandler.post(new Runnable()
			{
				@Override
				public void run() {					
					
					listener.call2("onAdEventReceive", _type, _event);
				}
			});
			
			
		}
		
	}	
	
	
	public void didShowBanner() {
		
		if(testMode){
			Log.i("trace", "Heyzap Show banner");	
		}
		
		this.onAdEvent(Banner, "show");
		
		// A hide asked for before the banner loaded: hide it again now that it is up.
		if(bannerHidden){
			bannerHidden = false;
			this.hideBanner();
		}
	}

	
	public void bannerWasClicked() {
		this.onAdEvent(Banner, "click");
	}
	
	
	/**
	 * Tags that match none of the three placements produce no event; onHide and onClick map tags
	 * the same way.
	 */
	@Override
	public void onShow( String tag) {
		
		if(testMode){
			Log.i("trace", "Heyzap  Show ad with tag " + tag);					
		}	
		
		
		
		if(tag.equals(INTERSTITIAL_AD)){
			this.onAdEvent(Interstitial, "show");
		}
		else if(tag.equals(VIDEO_AD)){
			this.onAdEvent(Video, "show");
		}
		else if(tag.equals(REWARDED_AD)){
			this.onAdEvent(RewardedVideo, "show");
		}		
		
	}

	@Override
	public void onHide( String tag) {
		
		if(testMode){
			Log.i("trace", "Heyzap  Hide ad with tag " + tag);					
		}	
		
		
		if(tag.equals(INTERSTITIAL_AD)){
			this.onAdEvent(Interstitial, "hide");
		}
		else if(tag.equals(VIDEO_AD)){
			this.onAdEvent(Video, "hide");
		}
		else if(tag.equals(REWARDED_AD)){
			this.onAdEvent(RewardedVideo, "hide");
		}
		
		
		
		
	}

	@Override
	public void onClick( String tag) {
		
		if(testMode){
			Log.i("trace", "Heyzap  Click ad with tag " + tag);					
		}	
		
		if(tag.equals(INTERSTITIAL_AD)){
			this.onAdEvent(Interstitial, "click");
		}
		else if(tag.equals(VIDEO_AD)){
			this.onAdEvent(Video, "click");
		}
		else if(tag.equals(REWARDED_AD)){
			this.onAdEvent(RewardedVideo, "click");
		}
		
		
		
		
	}

	@Override
	public void onAvailable( String tag) {
		if(testMode){
			Log.i("trace", "Heyzap  Loaded ad with tag " + tag);					
		}	
		
		
		if(tag.equals(INTERSTITIAL_AD)){
			interstitialReady = true;
		}
		else if(tag.equals(VIDEO_AD)){			
			videoReady = true;
		}
		else if(tag.equals(REWARDED_AD)){			
			rewardedVideoReady = true;
		}		
	}

	/**
	 * Fetch failure emits nothing to Haxe and leaves the ready flag as it was, so isAdReady keeps
	 * returning its previous value.
	 */
	@Override
	public void onFailedToFetch( String tag) {
		
		if(testMode){
			Log.i("trace", "Heyzap  Failed to load ad with tag " + tag);					
		}	
		
		
		
		
	}

	@Override
	public void onAudioStarted() {
		
		if(testMode){
			Log.i("trace", "Heyzap  audio start");					
		}	
		
	}

	@Override
	public void onAudioFinished() {
		
		if(testMode){
			Log.i("trace", "Heyzap  audio finish");					
		}	
		
		
	}

	@Override
	public void onFailedToShow( String tag) {
		
		if(testMode){
			Log.i("trace", "Heyzap failed to show ad with tag " + tag);					
		}	
		
		
		
	}

	/**
	 * Banner callbacks are reported with the Banner code; onAdLoaded feeds didShowBanner, which
	 * emits show and applies any pending hide.
	 */
	@Override
	public void onAdClicked(BannerAdView bannerView) {
		
		bannerWasClicked();
		
	}

	@Override
	public void onAdError(BannerAdView bannerView, HeyzapAds.BannerError error) {
		
		if(testMode){
			Log.i("trace", "Heyzap banner error " + error);					
		}	
		
		
		
		
		
	}

	@Override
	public void onAdLoaded(BannerAdView bannerView) {
		
		didShowBanner();
		
	}
	
	
	
	

}
