// Stand-in for Google Mobile Ads, which no registry here serves: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

/** An AdMob full-screen ad. No ad network can be reached, so it loads and shows nothing. */
public class InterstitialAd
{
	private final Context context;
	private String adUnitId;

	public InterstitialAd(Context context)
	{
		this.context = context;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request)
	{
	}

	public void show()
	{
	}
}
