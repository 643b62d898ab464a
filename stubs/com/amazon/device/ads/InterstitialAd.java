// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.amazon.device.ads;

import android.content.Context;

/**
 * An Amazon full-screen ad. No ad network can be reached, so every load fails at once and no ad is
 * ever ready to show.
 */
public class InterstitialAd implements Ad
{
	private AdListener listener;

	public InterstitialAd(Context context)
	{
	}

	public void setListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void setTimeout(int timeout)
	{
	}

	public void loadAd(AdTargetingOptions options)
	{
		// Fails at once, inside the call; the real SDK answers asynchronously.
		listener.onAdFailedToLoad(this, new AdError());
	}

	/** Returns whether an ad was shown: never, as none was loaded. */
	public boolean showAd()
	{
		return false;
	}
}
