/*
 * Starts one activity named by the activity system property under Robolectric, with extras taken
 * from other system properties, and can click its full-article link. It then prints the text of
 * every TextView, each web view's last loaded URL, the class filling each ad slot and every
 * activity the screen started, with their extras.
 */
package com.minevex.worldofbaseball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts one screen as Android would, with Robolectric as its host, and prints what it holds.
 * Not a test: run it with mvn -q test -Dtest=Launch -Dactivity=NAME [-Dtitle= -Dtext= -Dlink=
 * -Dkeyword= -Dclick=fullArticleLink] (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		// A name with no such class throws ClassNotFoundException, and a class that is not an
		// Activity throws ClassCastException from asSubclass.
		Class<? extends Activity> type = Class.forName("com.minevex.worldofbaseball."
				+ System.getProperty("activity", "ItemDetailActivity")).asSubclass(Activity.class);
		Intent intent = new Intent();
		// Only properties that are set become extras, so an unset link leaves the extra absent
		// rather than null.
		for (String extra : new String[] { "title", "text", "link", "keyword" })
			if (System.getProperty(extra) != null)
				intent.putExtra(extra, System.getProperty(extra));

		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		if ("fullArticleLink".equals(System.getProperty("click")))
			activity.findViewById(R.id.fullArticleLink).performClick();

		System.out.println("screen: " + type.getSimpleName());
		print(activity.getWindow().getDecorView());
		System.out.println("top ad slot: " + slot(activity, R.id.adviewLayout));
		System.out.println("bottom ad slot: " + slot(activity, R.id.adviewLayout2));
		Intent started;
		// getNextStartedActivity removes each intent it returns, so the loop drains the queue and
		// ends on null.
		while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
			System.out.println("started: action=" + started.getAction() + " component="
					+ (started.getComponent() == null ? null : started.getComponent().getClassName())
					+ " data=" + started.getData());
			if (started.getExtras() != null)
				for (String key : started.getExtras().keySet())
					System.out.println("  extra " + key + "=" + started.getExtras().get(key));
		}
	}

	/**
	 * Visits the tree depth-first, printing each view before its children.
	 */
	private static void print(View view)
	{
		if (view instanceof TextView)
			System.out.println("text: " + ((TextView) view).getText().toString().trim());
		if (view instanceof WebView)
			System.out.println("web view loaded: " + shadowOf((WebView) view).getLastLoadedUrl());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}

	private static String slot(Activity activity, int id)
	{
		// An id missing from the screen gives null here and a NullPointerException on the next
		// line.
		ViewGroup slot = activity.findViewById(id);
		// Names the class of the first child only.
		return slot.getChildCount() == 0 ? "empty" : slot.getChildAt(0).getClass().getName();
	}
}
