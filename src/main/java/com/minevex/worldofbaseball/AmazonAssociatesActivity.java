/*
 * Shows the page whose URL arrives in the launching Intent's "link" extra in an embedded WebView,
 * with one banner slot above and one below, and asks the Associates link service to open a retail
 * search page for the "keyword" extra. The amznAdMode field decides which ad library fills each
 * slot at first. setupAds builds every banner and interstitial and places them, and refreshAds
 * then requests new banners; this happens at creation and again on each touch-down on the page.
 * Amazon banner callbacks move a slot to its Google view when a load fails and back when a load
 * succeeds, tracked by isAmznLoadedOnTop and isAmznLoadedOnBottom.
 */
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
import com.amazon.device.associates.LinkService;
import com.amazon.device.associates.NotInitializedException;
import com.amazon.device.associates.OpenSearchPageRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AmazonAssociatesActivity extends Activity implements AdListener
{
	/**
	 * Each mode names the slots that start with an Amazon banner; every other slot gets a Google
	 * AdView.
	 */
	enum AMAZON_AD_MODE {
		BOTH_AMAZON, BOTTOM_AMAZON, TOP_AMAZON, NO_AMAZON
	}
	/**
	 * Read by setupAds to place the views and by refreshAds to pick which views to load.
	 */
	AMAZON_AD_MODE amznAdMode = AMAZON_AD_MODE.BOTH_AMAZON;
	
		
	// CHANGE ME!! Don't forget to substitute in your secret API key.
	// Application Key for use with Amazon Ads. Be sure to substitute your key here.
	public static final String AMZN_ID = "YOUR_AMAZON_APP_KEY";
	
	// Use the Google AdView for top ad, or Amazon AdView for top ad
	public static boolean USE_GOOG_DOMINANT_POSITION = false; //false is AMZN
	
	// CHANGE ME!! Don't forget to substitute in your admob ad unit id.
	public static String GOOG_TOP_AD_UNIT_ID = "YOUR_ADMOB_TOP_AD_UNIT_ID"; 
	/**
	 * Not final: setupAds may overwrite this or the top id when USE_GOOG_DOMINANT_POSITION is
	 * true, and because the fields are static the change lasts for later instances too.
	 */
	public static String GOOG_BOTTOM_AD_UNIT_ID = "YOUR_ADMOB_BOTTOM_AD_UNIT_ID";
	public static final String GOOG_INTERSTITIAL_AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

		
	/**
	 * View ids let the banner callbacks tell whether an event came from the top or the bottom
	 * Amazon slot.
	 */
	public static final int ID_AMZN_ADVIEW  = 101;
	public static final int ID_AMZN_ADVIEW2  = 102;
	public static final int ID_GOOG_ADVIEW  = 111;
	public static final int ID_GOOG_ADVIEW2  = 112;
	
	/**
	 * Passed to setTimeout on both Amazon banners and the Amazon interstitial.
	 */
	public static final int AMZN_AD_TIMEOUT = 15000;
	
	LinearLayout adLayout;
	LinearLayout adLayout2;
	AdView adview;
	AdView adview2;
	
	AdLayout amznadview;
	AdLayout amznadview2;
	
	com.google.android.gms.ads.InterstitialAd googInterstitialAd;
	InterstitialAd amznInterstitialAd;
	
	WebView itemDetailWebView;
	/**
	 * True while the Amazon view is the one attached to the top slot; setupAds sets the real
	 * starting value for the mode.
	 */
	public boolean isAmznLoadedOnTop = true;
	public boolean isAmznLoadedOnBottom = true;
	
	int itemsRead = 0;
	
	boolean backPressed = false;	
	/**
	 * Kept in a field because onClickHandler opens the same URL externally later.
	 */
	String link = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_detail_web);
		
		final String searchTerm = getIntent().getStringExtra("keyword");
		link = getIntent().getStringExtra("link");
		
		// The link service below needs this initialization; if it is not ready,
		// NotInitializedException is caught and no search page opens.
		AssociatesAPI.initialize(new AssociatesAPI.Config(AMZN_ID, this));

		
		// Must run before refreshAds, which calls loadAd on the views that setupAds creates.
		setupAds();
		refreshAds();
		
				
		itemDetailWebView = findViewById(R.id.item_detail_wv);
		itemDetailWebView.setWebViewClient(new MyWebViewClient());
		itemDetailWebView.getSettings().setBuiltInZoomControls(true);
		itemDetailWebView.getSettings().setSupportZoom(true);
		itemDetailWebView.getSettings().setUseWideViewPort(true);
		itemDetailWebView.getSettings().setJavaScriptEnabled(true);
		itemDetailWebView.loadUrl(link);
		
		itemDetailWebView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the WebView still scrolls, zooms
				// and follows links.
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					refreshAds();
				return false;				
			}
		});
		
		final OpenSearchPageRequest request = new OpenSearchPageRequest (searchTerm);
		
		try {
			LinkService linkService = AssociatesAPI.getLinkService();
			linkService.openRetailPage (request);
		} catch (NotInitializedException e) {
			
		}
		
	}
	
	/**
	 * For the fullArticleLink view, hands link to another app through ACTION_VIEW; it does nothing
	 * when no link was passed.
	 */
	public void onClickHandler(View v) {
		switch (v.getId()) {
		case R.id.fullArticleLink:			
			if(link != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse(link));
		        startActivity(intent); 				
			}
			break;
		}
	}
	
    public void setupAds() 
    {
    	adLayout = findViewById(R.id.adviewLayout);
    	adLayout2 = findViewById(R.id.adviewLayout2);

    	// Gives both Google views one unit id when only one slot is Amazon; for example, with
    	// BOTTOM_AMAZON the bottom fallback view also takes the top id.
    	if(USE_GOOG_DOMINANT_POSITION){
	    	if(amznAdMode == AMAZON_AD_MODE.BOTTOM_AMAZON) GOOG_BOTTOM_AD_UNIT_ID = GOOG_TOP_AD_UNIT_ID;
	    	else if(amznAdMode == AMAZON_AD_MODE.TOP_AMAZON) GOOG_TOP_AD_UNIT_ID = GOOG_BOTTOM_AD_UNIT_ID;
    	}
    	
    	
		// Both Google banners are built in every mode so that any slot can switch to Google when
		// an Amazon load fails.
		adview = new AdView(this);
		adview.setAdSize(AdSize.SMART_BANNER);
		adview.setAdUnitId(GOOG_TOP_AD_UNIT_ID);
		adview.setId(ID_GOOG_ADVIEW);
		
    	adview2 = new AdView(this);
		adview2.setAdSize(AdSize.SMART_BANNER);
		adview2.setAdUnitId(GOOG_BOTTOM_AD_UNIT_ID);
		adview2.setId(ID_GOOG_ADVIEW2);
    	
		AdRegistration.setAppKey(AMZN_ID);
		
		amznadview = new AdLayout(this);
		amznadview.setTimeout(AMZN_AD_TIMEOUT);
		// The activity itself receives all Amazon ad events; the ids set next let the failure and
		// success handlers tell the two banners apart.
		amznadview.setListener(this);
		amznadview.setId(ID_AMZN_ADVIEW);
		
		amznadview2 = new AdLayout(this);
		amznadview2.setListener(this);
		amznadview2.setTimeout(AMZN_AD_TIMEOUT);
		amznadview2.setId(ID_AMZN_ADVIEW2);
		
		//Create the interstitial
		amznInterstitialAd = new InterstitialAd(this);
		amznInterstitialAd.setListener(this);
		amznInterstitialAd.setTimeout(AMZN_AD_TIMEOUT);
		
		//Load and interstitial.
		amznInterstitialAd.loadAd(new AdTargetingOptions().enableGeoLocation(true));
		
		googInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		googInterstitialAd.setAdUnitId(GOOG_INTERSTITIAL_AD_UNIT_ID);
		googInterstitialAd.loadAd(new AdRequest.Builder().build());
		
		// Used only for the Amazon views; the Google views are added with default layout params.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
		switch(amznAdMode) {
		case BOTH_AMAZON:
			adLayout.addView(amznadview, lp);
			adLayout2.addView(amznadview2, lp);
			isAmznLoadedOnTop = true;
			isAmznLoadedOnBottom = true;
			break;
		case BOTTOM_AMAZON:
			adLayout.addView(adview);
			adLayout2.addView(amznadview2, lp);
			isAmznLoadedOnTop = false;
			isAmznLoadedOnBottom = true;
			break;
		case TOP_AMAZON:
			adLayout.addView(amznadview, lp);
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
			
		}		
    }
    
    /**
     * In modes with an Amazon slot, this always loads the Amazon view, even if a failure has
     * swapped it out. A later success then moves it back through onAdLoaded.
     */
    public void refreshAds()
    {    	
    	switch(amznAdMode) {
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
		}    	
    }

    /**
     * If showAd returns false, the Google interstitial is shown and reloaded. The Amazon one is
     * reloaded on every call.
     */
    public void refreshIntersitialAd()
    {
    	// Show the Amazon interstitial, falling back to the Google one
    	if(!amznInterstitialAd.showAd()) {
    		googInterstitialAd.show();
    		googInterstitialAd.loadAd(new AdRequest.Builder().build());
    	}
    	amznInterstitialAd.loadAd(new AdTargetingOptions().enableGeoLocation(true));
    }

    /*
     * Ad Listener
     */
    public void onAdCollapsed(AdLayout view)
    {
    }

    public void onAdExpanded(AdLayout view)
    {
    }

    /**
     * For example, in BOTH_AMAZON a first top failure clears the flag, swaps amznadview for adview
     * and loads a Google ad. Later failures only reload adview.
     */
    public void onAdFailedToLoad(AdLayout view, AdError error)
    {
   		switch(view.getId()) {
   		case ID_AMZN_ADVIEW:
   			if(isAmznLoadedOnTop) {
   				isAmznLoadedOnTop = false;
   				adLayout.removeView(amznadview);
   				adLayout.addView(adview);
   			}
   			adview.loadAd(new AdRequest.Builder().build());
			break;
		case ID_AMZN_ADVIEW2:
			if(isAmznLoadedOnBottom) {
   				isAmznLoadedOnBottom = false;
   				adLayout2.removeView(amznadview2);
   				adLayout2.addView(adview2);
   			}
			adview2.loadAd(new AdRequest.Builder().build());
			break;
		}
    }

    /**
     * Undoes the failure swap. When the flag is already true the view is in place, so nothing is
     * removed or added twice.
     */
    public void onAdLoaded(AdLayout view, AdProperties adProperties)
    {
    	switch(view.getId()) {
   		case ID_AMZN_ADVIEW:
   			if(!isAmznLoadedOnTop) {
   				isAmznLoadedOnTop = true;
   				adLayout.removeView(adview);
   				adLayout.addView(amznadview);
   			}
			break;
		case ID_AMZN_ADVIEW2:
			if(!isAmznLoadedOnBottom) {
   				isAmznLoadedOnBottom = true;
   				adLayout2.removeView(adview2);
   				adLayout2.addView(amznadview2);
   			}
			break;
		}
    }



    /*
     * Generic Ad interface callbacks
     */
    
    @Override
	public void onAdCollapsed(Ad ad) {
    	
	}

	@Override
	public void onAdDismissed(Ad ad) {
		
	}

	@Override
	public void onAdExpanded(Ad ad) {
		
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		// Exact class match against the banner's class, so only AdLayout events are forwarded and
		// interstitial events end here.
		if(ad.getClass() == amznadview.getClass())
			onAdFailedToLoad((AdLayout)ad,error);
		
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties adProperties) {
		if(ad.getClass() == amznadview.getClass())
			onAdLoaded((AdLayout)ad,adProperties);
	}

	@Override
	public void onPause()
    {
        super.onPause();
    }

	@Override
	public void onDestroy()
	{
		// Destroys all four banner views, whether or not they are attached at the moment.
		adview.destroy();
		adview2.destroy();
		amznadview.destroy();
		amznadview2.destroy();
		super.onDestroy();
	}
    
    private class MyWebViewClient extends WebViewClient 
    {
    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) 
    	{
    		// Loads each followed link in this same WebView and returns true, so navigation stays
    		// inside the activity.
    		view.loadUrl(url);
    		return true;
    	}
    }
    
    @Override
    public void onStart() 
    {
    	super.onStart();
    	// Paired with activityStop in onStop so the analytics tracker sees when this screen starts
    	// and stops being visible.
    	EasyTracker.getInstance(this).activityStart(this);
    	
    }
    
    @Override
    public void onStop() 
    {    	
    	EasyTracker.getInstance(this).activityStop(this);
    	super.onStop();
    }
}
