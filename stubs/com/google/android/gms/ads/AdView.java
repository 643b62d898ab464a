// Stand-in for Google Mobile Ads, which no registry here serves: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An AdMob banner view. No ad network can be reached, so it loads and shows nothing. */
public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
	}

	/**
	 * Repeat calls pass; the real view throws IllegalStateException.
	 */
	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	/** Nothing is loaded or held, so there is nothing to release. */
	public void destroy()
	{
	}
}
