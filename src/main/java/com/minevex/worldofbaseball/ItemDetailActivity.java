package com.minevex.worldofbaseball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows one item's title and text with a banner slot above and below. Amazon banners come first. A
 * failed Amazon load swaps in the AdMob banner for that slot, and a later Amazon success swaps it
 * back.
 */
public class ItemDetailActivity extends Activity implements AdListener {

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
	TextView itemTitle;
	TextView itemDetail;
	WebView itemDetailWebView;
	String text;
	String title;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This has to run before setContentView, because the framework rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Get the Intent that started this activity and extract the string
		Intent intent = getIntent();
		setContentView(R.layout.item_detail);
		
		// Missing extras come back as null, and the concatenation below then shows the word
		// "null".
		title = intent.getStringExtra("title");
		text = intent.getStringExtra("text");
		link = intent.getStringExtra("link");
		itemDetail = findViewById(R.id.item_detail_tv);
		itemDetail.setText(Html.fromHtml("<br/> <b>"+title + "</b> <br/> <br/>"+text));
		findViewById(R.id.item_detail_scroll).setOnTouchListener(new View.OnTouchListener(){

				// refresh the ads on every touch down; the event is not consumed
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 if(event.getAction() == MotionEvent.ACTION_DOWN)
						 refreshAds();
					// Returning false leaves the event to the scroll view, so scrolling still
					// works.
					return false;
				}
		});
		// setupAds creates the views that refreshAds loads, so they must run in this order.
		setupAds();
		refreshAds();
	}

	public void onClickHandler(View view)
	{
		refreshAds();
		switch (view.getId()) {
		case R.id.fullArticleLink:
			refreshAds();
			if (link != null) {
				try {
					Class.forName("ItemDetailWebActivity");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent i = new Intent(this, ItemDetailWebActivity.class);
				// ItemDetailWebActivity reads this same "link" key.
				i.putExtra("link", link);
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
			// When Google takes the dominant position, both AdMob banners get the unit ID of the
			// slot Google holds in this mode. A fallback banner in the Amazon slot then reports
			// under that unit. These fields are static, so the change outlives this activity
			// instance.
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
		// 15000 ms gives an Amazon banner 15 seconds before it counts as failed.
		amznadview.setTimeout(AMZN_AD_TIMEOUT);
		amznadview.setListener(this);
		// The load callbacks switch on these IDs to tell the top slot from the bottom one, so the
		// IDs must stay distinct.
		amznadview.setId(ID_AMZN_ADVIEW);// this is an arbitrary ID

		amznadview2 = new AdLayout(this);
		amznadview2.setListener(this);
		amznadview2.setTimeout(AMZN_AD_TIMEOUT);
		amznadview2.setId(ID_AMZN_ADVIEW2);// this is an arbitrary ID

		// interstitial ads
		amznInterstitialAd = new InterstitialAd(this);
		amznInterstitialAd.setListener(this);
		amznInterstitialAd.setTimeout(AMZN_AD_TIMEOUT);
		// Both interstitials are loaded up front so refreshIntersitialAd has one ready to show.
		amznInterstitialAd.loadAd(new AdTargetingOptions().enableGeoLocation(true));
		//google interstitial ads
		googInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		googInterstitialAd.setAdUnitId(GOOG_INTERSTITIAL_AD_UNIT_ID);
		googInterstitialAd.loadAd(new AdRequest.Builder().build());

		// Specify the layout parameters
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The flags set here must match what each slot holds, because the callbacks use them to
		// decide whether a swap is needed.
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
		// Only the network the mode assigns is requested. In BOTH_AMAZON, a slot showing the AdMob
		// fallback still retries Amazon here, and a success swaps Amazon back in.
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

			// The flag keeps repeated failures from adding adview a second time. A view that
			// already has a parent cannot be added again.
			if (isAmznLoadedOnTop) {
				isAmznLoadedOnTop = false;
				//if AMZN Ad did not load, so instead show Google Ad
				this.adLayout.removeView(amznadview);
				this.adLayout.addView(adview);
			}

			// This runs on every Amazon failure and refreshes the AdMob banner even if it was
			// already showing.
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
			if (!isAmznLoadedOnTop) {
				//AMZN Ad loaded, so show it again instead of the Google Ad
				isAmznLoadedOnTop = true;
				this.adLayout.removeView(adview);
				// The view is added without the params used in setupAds, so the slot's default
				// layout params apply.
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
		// The interstitial reports through these callbacks too. Only objects of exactly the
		// banner's class are forwarded, so interstitial events never swap slots.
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
		// Tracking stops before super.onStop, mirroring the start after super.onStart.
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

}// end ItemDetailActivity class
