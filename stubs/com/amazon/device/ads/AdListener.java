// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.amazon.device.ads;

/** Receives the load and display events of an Ad. */
public interface AdListener
{
	void onAdLoaded(Ad ad, AdProperties adProperties);

	void onAdFailedToLoad(Ad ad, AdError error);

	void onAdExpanded(Ad ad);

	void onAdCollapsed(Ad ad);

	void onAdDismissed(Ad ad);
}
