// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.amazon.device.ads;

/** What a loaded ad is; this stand-in loads none, so it carries nothing. */
public class AdProperties
{
}
