// Stand-in for Amazon Associates, an affiliate-link service that no registry here serves.
package com.amazon.device.associates;

import android.content.Context;

/** Entry point of the service: initialize it once, then ask it for the LinkService. */
public final class AssociatesAPI
{
	private static LinkService linkService;

	private AssociatesAPI()
	{
	}

	public static class Config
	{
		final Context context;

		/**
		 * The app key is dropped here; only the context is kept.
		 */
		public Config(String appKey, Context context)
		{
			this.context = context;
		}
	}

	public static void initialize(Config config)
	{
		linkService = new LinkService(config.context);
	}

	public static LinkService getLinkService() throws NotInitializedException
	{
		if (linkService == null)
			throw new NotInitializedException("AssociatesAPI.initialize has not been called");
		return linkService;
	}
}
