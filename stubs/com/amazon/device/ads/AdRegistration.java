// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.amazon.device.ads;

/** Takes the application key that identifies the app to the ad network; with no network, it is unused. */
public final class AdRegistration
{
	private AdRegistration()
	{
	}

	/**
	 * Ignores the key, which the real SDK registers.
	 */
	public static void setAppKey(String key)
	{
	}
}
