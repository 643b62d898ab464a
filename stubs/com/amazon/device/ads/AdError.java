// Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.amazon.device.ads;

/** Why an ad did not load; this stand-in's one reason is that no ad network is reachable. */
public class AdError
{
}
