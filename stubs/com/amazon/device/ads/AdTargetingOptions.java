// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.amazon.device.ads;

/** Options sent with an ad request. */
public class AdTargetingOptions
{
	/**
	 * Ignores the flag, unlike the real options.
	 */
	public AdTargetingOptions enableGeoLocation(boolean enable)
	{
		return this;
	}
}
