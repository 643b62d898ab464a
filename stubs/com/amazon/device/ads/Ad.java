// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.amazon.device.ads;

/** What the listener's callbacks carry: a banner (AdLayout) or an InterstitialAd. */
public interface Ad
{
}
