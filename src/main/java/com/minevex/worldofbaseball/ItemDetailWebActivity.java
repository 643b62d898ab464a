package com.minevex.worldofbaseball;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.amazon.device.associates.AssociatesAPI;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the item's linked page in an in-app WebView, with the same two-slot Amazon/AdMob banner
 * setup as ItemDetailActivity.
 */
public class ItemDetailWebActivity extends Activity implements AdListener {

	// AMAZON AD CONSTANTS
	public static final String	AMZN_ID							= "YOUR_AMAZON_APP_KEY";
	public static final  int	AMZN_AD_TIMEOUT					= 15000;
	// AD VIEW IDS AND GOOGLE ADMOB AD CONSTANTS
	public static final  int	ID_AMZN_ADVIEW					= 101;
	public static final  int	ID_AMZN_ADVIEW2					= 102;
	public static final  int	ID_GOOG_ADVIEW					= 111;
	public static final  int	ID_GOOG_ADVIEW2					= 112;
	public static final  String	GOOG_INTERSTITIAL_AD_UNIT_ID	= "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";


	// "SMART BANNER" ads by default.
	public static boolean			USE_GOOG_DOMINANT_POSITION	= false;									// use google ad network in Dominant position?
	public static String			GOOG_TOP_AD_UNIT_ID			= "YOUR_ADMOB_TOP_AD_UNIT_ID";	// set dynamically for AD NETWORK INVERSION
	public static String			GOOG_BOTTOM_AD_UNIT_ID		= "YOUR_ADMOB_BOTTOM_AD_UNIT_ID";	// set dynamically for AD NETWORK INVERSION

	com.google.android.gms.ads.InterstitialAd	googInterstitialAd;
	InterstitialAd					amznInterstitialAd;

	AdView							adview;
	AdLayout						amznadview;
	AdView							adview2;
	AdLayout						amznadview2;

	LinearLayout					adLayout;
	LinearLayout					adLayout2;

	// default ad placement is amazon on top and on bottom
	AMAZON_AD_MODE					amznAdMode						= AMAZON_AD_MODE
																	.BOTH_AMAZON;

	// boolean to know which ad is currently loaded.
	public boolean	isAmznLoadedOnTop		= true;
	public boolean	isAmznLoadedOnBottom	= true;


	int				itemsRead			= 0;

	boolean			backPressed			= false;
	String			link				= null;
	WebView itemDetailWebView;

	// Private class for override shouldOverrideUrlLoading
	private class MyWebViewClient extends WebViewClient
	{    
		@Override    
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{        
			// Every navigation loads in this WebView. Returning true tells it the app handled the
			// URL, so no external browser is launched.
			view.loadUrl(url);        
			return true;    
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This has to come before setContentView on the next line, or the framework rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_detail_web);
		// Get the Intent that started this activity and extract the string

		Intent intent = getIntent();
		// ItemDetailActivity puts the link under this key. It is null if the extra is missing.
		link = intent.getStringExtra("link");
		AssociatesAPI.initialize(new AssociatesAPI.Config(AMZN_ID, this));
		
		// Ads are set up before the page starts loading. refreshAds needs the views that setupAds
		// creates.
		setupAds();
		refreshAds();
		
		itemDetailWebView = findViewById(R.id.item_detail_wv);
		/* WebViewClient is set before calling loadUrl() */

		//ensures webview is displayed in this app
		// otherwise interntet browser will open and grab focus
		itemDetailWebView.setWebViewClient(new MyWebViewClient());

		itemDetailWebView.getSettings().setBuiltInZoomControls(true);

		itemDetailWebView.getSettings().setSupportZoom(true);

		// A wide viewport lets pages with a viewport meta tag lay out at their intended width.
		itemDetailWebView.getSettings().setUseWideViewPort(true);//for handling pages optimized for mobile devices

		itemDetailWebView.getSettings().setJavaScriptEnabled(true);

		itemDetailWebView.getSettings().setAllowFileAccess(false);

		itemDetailWebView.getSettings().setAllowContentAccess(false);

		itemDetailWebView.loadUrl(link);

		// The listener is attached to the WebView itself. Returning false keeps its scrolling,
		// zoom and link taps working.
		itemDetailWebView.setOnTouchListener(new View.OnTouchListener(){

				// refresh the ads on every touch down; the event is not consumed
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 if(event.getAction() == MotionEvent.ACTION_DOWN)
						 refreshAds();
					return false;
				}
		});
	}

	public void onClickHandler(View view)
	{
		switch (view.getId()) {
		case R.id.fullArticleLink:
			if (link != null) {

				// Unlike in ItemDetailActivity, this button hands the link to whatever app handles
				// ACTION_VIEW for that URI rather than showing it on this screen.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(link));
				startActivity(i);
			}

			break;
		}// end switch
	}// end onClickHandler

	public void setupAds()
	{
		adLayout = findViewById(R.id.adviewLayout);
		adLayout2 = findViewById(R.id.adviewLayout2);


		/* setup Goog ad View (as well as Amazon ad View for ad network inversion). Also do the Amazon INTERSITIAL ad stuff here. */

		// AD NETWORK INVERSION STUFF here
		if (USE_GOOG_DOMINANT_POSITION) {
			// Both AdMob banners get the unit ID of Google's slot in this mode. The fields are
			// static, so the change carries over to later instances.
			if (amznAdMode == AMAZON_AD_MODE.BOTTOM_AMAZON)
				GOOG_BOTTOM_AD_UNIT_ID = GOOG_TOP_AD_UNIT_ID;
			else if (amznAdMode == AMAZON_AD_MODE.TOP_AMAZON)
				GOOG_TOP_AD_UNIT_ID = GOOG_BOTTOM_AD_UNIT_ID;
		}

		//google ad stuff
		// Create the adView
		adview = new AdView(this);
		adview.setAdSize(AdSize.SMART_BANNER);
		adview.setAdUnitId(GOOG_TOP_AD_UNIT_ID);
		adview.setId(ID_GOOG_ADVIEW);// this is an arbitrary ID

		adview2 = new AdView(this);
		adview2.setAdSize(AdSize.SMART_BANNER);
		adview2.setAdUnitId(GOOG_BOTTOM_AD_UNIT_ID);
		adview2.setId(ID_GOOG_ADVIEW2);// this is an arbitrary ID
		//amazon ad stuff

		// API_KEY is used to identify your application
		AdRegistration.setAppKey(AMZN_ID);

		/* Create the ad and optionally set the timeout
			 * in milliseconds. If it is not set, the SDK uses the default timeout for
			 * this class. */
		amznadview = new AdLayout(this);
		// 15000 ms gives an Amazon banner 15 seconds before its load counts as failed.
		amznadview.setTimeout(AMZN_AD_TIMEOUT);
		amznadview.setListener(this);
		// The callbacks tell the top and bottom slots apart by these IDs, so the IDs must not
		// repeat.
		amznadview.setId(ID_AMZN_ADVIEW);// this is an arbitrary ID

		amznadview2 = new AdLayout(this);
		amznadview2.setListener(this);
		amznadview2.setTimeout(AMZN_AD_TIMEOUT);
		amznadview2.setId(ID_AMZN_ADVIEW2);// this is an arbitrary ID

		// interstitial ads
		amznInterstitialAd = new InterstitialAd(this);
		amznInterstitialAd.setListener(this);
		amznInterstitialAd.setTimeout(AMZN_AD_TIMEOUT);
		amznInterstitialAd.loadAd(new AdTargetingOptions().enableGeoLocation(true));
		//google interstitial ads
		googInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		googInterstitialAd.setAdUnitId(GOOG_INTERSTITIAL_AD_UNIT_ID);
		googInterstitialAd.loadAd(new AdRequest.Builder().build());

		// Specify the layout parameters
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The flags must describe what each slot actually holds, because the callbacks swap views
		// based on them.
		switch (amznAdMode) {
		case BOTH_AMAZON:
			adLayout.addView(amznadview, params);
			adLayout2.addView(amznadview2, params);
			isAmznLoadedOnTop = true;
			isAmznLoadedOnBottom = true;
			break;
		case BOTTOM_AMAZON:
			adLayout.addView(adview);
			adLayout2.addView(amznadview2, params);
			isAmznLoadedOnTop = false;
			isAmznLoadedOnBottom = true;
			break;
		case TOP_AMAZON:
			adLayout.addView(amznadview, params);
			adLayout2.addView(adview2);
			isAmznLoadedOnTop = true;
			isAmznLoadedOnBottom = false;
			break;
		case NO_AMAZON:
			adLayout.addView(adview);
			adLayout2.addView(adview2);
			isAmznLoadedOnTop = false;
			isAmznLoadedOnBottom = false;
			break;
		}// end switch

	}// end setupAds

	public void refreshAds()
	{
		// In BOTH_AMAZON, a slot showing the AdMob fallback still retries Amazon here, and a
		// success swaps Amazon back in.
		switch (amznAdMode) {
		case BOTH_AMAZON:
			 amznadview.loadAd(new AdTargetingOptions().enableGeoLocation(true));
			 amznadview2.loadAd(new AdTargetingOptions().enableGeoLocation(true));
			break;
		case BOTTOM_AMAZON:
			adview.loadAd(new AdRequest.Builder().build());
			amznadview2.loadAd(new AdTargetingOptions().enableGeoLocation(true));
			break;
		case TOP_AMAZON:
			 amznadview.loadAd(new AdTargetingOptions().enableGeoLocation(true));
			adview2.loadAd(new AdRequest.Builder().build());
			break;
		case NO_AMAZON:
			 adview.loadAd(new AdRequest.Builder().build());
			 adview2.loadAd(new AdRequest.Builder().build());
			break;
		}// end switch
	}// end refreshAds()

	public void refreshIntersitialAd()
	{
		//interstitial ads
		if(!amznInterstitialAd.showAd()){
			googInterstitialAd.show();
			//load a new interstitial so we can show it next time
			googInterstitialAd.loadAd(new AdRequest.Builder().build());//google
		}
		amznInterstitialAd.loadAd(new AdTargetingOptions().enableGeoLocation(true));//amazon
	}

	// AdListener interface methods
	public void onAdCollapsed(AdLayout view)
	{

	}

	public void onAdExpanded(AdLayout view)
	{

	}

	public void onAdFailedToLoad(AdLayout view, AdError error)
	{
		switch (view.getId()) {
		case ID_AMZN_ADVIEW:

			// This guards against adding adview twice on repeated failures. Adding a view that
			// already has a parent throws IllegalStateException.
			if (isAmznLoadedOnTop) {
				isAmznLoadedOnTop = false;
				//if AMZN Ad did not load, so instead show Google Ad
				this.adLayout.removeView(amznadview);
				this.adLayout.addView(adview);
			}

			// The AdMob banner is reloaded on every Amazon failure, even when it is already
			// displayed.
			adview.loadAd(new AdRequest.Builder().build());
			break;
		case ID_AMZN_ADVIEW2:

			if (isAmznLoadedOnBottom) {
				isAmznLoadedOnBottom = false;
				//if AMZN Ad did not load, so instead show Google Ad
				this.adLayout2.removeView(amznadview2);
				this.adLayout2.addView(adview2);
			}

			adview2.loadAd(new AdRequest.Builder().build());
			break;
		}// end switch
	}// end onAdFailLoad

	public void onAdLoaded(AdLayout view, AdProperties adProperties)
	{
		switch (view.getId()) {
		case ID_AMZN_ADVIEW:
			// The swap happens only when AdMob holds the slot. The Amazon view is re-added with
			// default layout params, not the ones from setupAds.
			if (!isAmznLoadedOnTop) {
				//AMZN Ad loaded, so show it again instead of the Google Ad
				isAmznLoadedOnTop = true;
				this.adLayout.removeView(adview);
				this.adLayout.addView(amznadview);
			}

			break;
		case ID_AMZN_ADVIEW2:
			if (!isAmznLoadedOnBottom) {
				//AMZN Ad loaded, so show it again instead of the Google Ad
				isAmznLoadedOnBottom = true;
				this.adLayout2.removeView(adview2);
				this.adLayout2.addView(amznadview2);
			}

			break;
		}// end switch
	}// end onAdLoaded

	/** 
	 * Inner class enum for ad placement mode.
	 * <p>
	 * Provides support for toggling between:
	 * <ul>
	 * <li> top: Amazon ad on top, Google on bottom</li>
	 * <li> top: Google ad on top, Amazon on bottom</li>
	 * <li> top: Amazon ad on top, Amazon on bottom</li>
	 * <li> top: Google ad on top, Google on bottom</li>
	 * </ul>
	 * @see    AdView, AdLayout
	 */
	enum AMAZON_AD_MODE {
		BOTH_AMAZON,
		BOTTOM_AMAZON,
		TOP_AMAZON,
		NO_AMAZON
	};// end AMAZON_AD_MODE enum

	@Override
	public void onPause()
	{
		super.onPause();
	}// end onPause

	@Override
	public void onDestroy()
	{
		adview.destroy();
		adview2.destroy();
		amznadview.destroy();
		amznadview2.destroy();
		super.onDestroy();
	}// end onDestroy

	@Override
	public void onAdCollapsed(Ad ad)
	{

	}

	@Override
	public void onAdDismissed(Ad ad)
	{

	}

	@Override
	public void onAdExpanded(Ad ad)
	{

	}

	@Override
	public void onAdFailedToLoad(Ad ad,
			AdError error)
	{
		// Interstitial events also arrive here. The exact-class check forwards only banner views,
		// so interstitials never trigger a slot swap.
		if (ad.getClass() == amznadview.getClass())
			onAdFailedToLoad((AdLayout) ad, error);

	}

	@Override
	public void onAdLoaded(Ad ad,
			AdProperties adProperties)
	{
		if (ad.getClass() == amznadview.getClass())
			onAdLoaded((AdLayout) ad, adProperties);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop()
	{
		// Tracking stops before super.onStop, the reverse of the order in onStart.
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

}// end ItemDetailWebActivity
