/*
 * Robolectric tests of ItemDetailWebActivity and AmazonAssociatesActivity, which start each screen
 * with extras, then check what its web view loaded, which intents it started and that both ad
 * slots hold AdMob views.
 */
package com.minevex.worldofbaseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest
{
	private static final String LINK = "https://example.org/opening-day";

	private static ItemDetailWebActivity startWeb()
	{
		return Robolectric.buildActivity(ItemDetailWebActivity.class, new Intent().putExtra("link", LINK)).setup().get();
	}

	@Test
	public void webScreenLoadsLinkAndKeepsFollowedLinksInItsWebView()
	{
		ItemDetailWebActivity activity = startWeb();
		WebView web = activity.findViewById(R.id.item_detail_wv);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(LINK, shadow.getLastLoadedUrl());
		// Returning true means the app handled the URL itself; the next assertion checks it was
		// loaded in this same web view rather than handed to a browser.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/box-score"));
		assertEquals("https://example.org/box-score", shadow.getLastLoadedUrl());
		assertTrue(activity.adLayout.getChildAt(0) instanceof AdView);
		assertTrue(activity.adLayout2.getChildAt(0) instanceof AdView);
	}

	@Test
	public void webScreenFullArticleLinkViewsTheLink()
	{
		ItemDetailWebActivity activity = startWeb();
		activity.findViewById(R.id.fullArticleLink).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Unlike ItemDetailActivity, whose link opens ItemDetailWebActivity, this screen's link
		// asks Android to view the URL.
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(LINK), started.getData());
	}

	@Test
	public void amazonScreenOpensSearchForKeywordAndShowsLink()
	{
		AmazonAssociatesActivity activity = Robolectric.buildActivity(AmazonAssociatesActivity.class,
				new Intent().putExtra("keyword", "baseball glove").putExtra("link", LINK)).setup().get();
		// The LinkService stub starts its ACTION_VIEW intent during setup, so it is the first
		// queued; Uri.encode turns the space in the keyword into %20.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertTrue(started.getDataString().contains("baseball%20glove"));
		assertTrue(activity.adLayout.getChildAt(0) instanceof AdView);
		assertTrue(activity.adLayout2.getChildAt(0) instanceof AdView);
		assertEquals(LINK, shadowOf((WebView) activity.findViewById(R.id.item_detail_wv)).getLastLoadedUrl());
		activity.findViewById(R.id.fullArticleLink).performClick();
		// The search intent was already taken from the queue above, so the next one is the
		// click's.
		assertEquals(Uri.parse(LINK), shadowOf(activity).getNextStartedActivity().getData());
	}
}
