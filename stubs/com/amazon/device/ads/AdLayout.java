// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

/**
 * An Amazon banner view. No ad network can be reached, so every load fails at once and the
 * listener hears of it.
 */
public class AdLayout extends View implements Ad
{
	private AdListener listener;

	public AdLayout(Context context)
	{
		super(context);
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

	/** No load outlives its call, so there is nothing to release. */
	public void destroy()
	{
	}
}
