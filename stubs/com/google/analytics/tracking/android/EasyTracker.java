// Stand-in for Google Analytics, which no registry here serves: it logs instead of reporting.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** The app's one tracker; records each screen's start and stop. */
public class EasyTracker
{
	private static final String TAG = "EasyTracker";
	private static EasyTracker instance;

	private EasyTracker()
	{
	}

	/**
	 * Ignores the context; the real tracker reads its settings through it.
	 */
	public static synchronized EasyTracker getInstance(Context context)
	{
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity)
	{
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity)
	{
		Log.i(TAG, "stop " + activity.getClass().getSimpleName());
	}
}
