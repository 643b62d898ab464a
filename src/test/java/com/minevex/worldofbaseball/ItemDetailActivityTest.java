/*
 * Robolectric tests of ItemDetailActivity, which check the detail text with its bold title, where
 * the full-article link leads, the tracker's start and stop lines, and which view fills each
 * banner slot as Amazon loads succeed or fail. Each test builds the screen through its lifecycle
 * with setup() and then calls the activity's ad listener methods or dispatches views' events
 * directly. The ad unit ids and dominant-position flag are static, so the test captures them when
 * it is built and restores them after every test.
 */
package com.minevex.worldofbaseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest
{
	/**
	 * Read when JUnit builds the test instance, before any test body runs, so restoreStatics can
	 * put back values a test overwrote.
	 */
	private final String topUnitId = ItemDetailActivity.GOOG_TOP_AD_UNIT_ID;
	private final String bottomUnitId = ItemDetailActivity.GOOG_BOTTOM_AD_UNIT_ID;

	@After
	public void restoreStatics()
	{
		// Statics outlive one test, and the Google-dominant test changes the flag and, through the
		// activity, the bottom unit id; without this reset, later tests would start in that mode.
		ItemDetailActivity.USE_GOOG_DOMINANT_POSITION = false;
		ItemDetailActivity.GOOG_TOP_AD_UNIT_ID = topUnitId;
		ItemDetailActivity.GOOG_BOTTOM_AD_UNIT_ID = bottomUnitId;
	}

	/**
	 * A null link leaves the extra out entirely, which the no-link click test needs; setup() runs
	 * create, start and resume before get() returns the activity.
	 */
	private static ItemDetailActivity start(String link)
	{
		Intent intent = new Intent().putExtra("title", "Opening Day").putExtra("text", "The season starts today.");
		if (link != null)
			intent.putExtra("link", link);
		return Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsTitleInBoldAndText()
	{
		TextView detail = start(null).findViewById(R.id.item_detail_tv);
		Spanned shown = (Spanned) detail.getText();
		assertTrue(shown.toString().contains("The season starts today."));
		// Takes only the first StyleSpan in the array, so the test expects the title's bold span
		// to come first.
		StyleSpan bold = shown.getSpans(0, shown.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Opening Day", shown.subSequence(shown.getSpanStart(bold), shown.getSpanEnd(bold)).toString());
	}

	@Test
	public void fullArticleLinkStartsWebScreenWithLink()
	{
		ItemDetailActivity activity = start("https://example.org/opening-day");
		activity.findViewById(R.id.fullArticleLink).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemDetailWebActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("https://example.org/opening-day", started.getStringExtra("link"));
	}

	@Test
	public void fullArticleLinkWithoutLinkStartsNothing()
	{
		ItemDetailActivity activity = start(null);
		activity.findViewById(R.id.fullArticleLink).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tracksStartAndStop()
	{
		ShadowLog.clear();
		// setup() gives one start and stop() one stop, so two EasyTracker lines are expected;
		// clearing first keeps earlier log lines out of the count.
		Robolectric.buildActivity(ItemDetailActivity.class, new Intent()).setup().stop();
		assertEquals(2, ShadowLog.getLogsForTag("EasyTracker").size());
	}

	@Test
	public void amazonFailureGivesSlotToAdMobAndSuccessTakesItBack()
	{
		ItemDetailActivity activity = start(null);
		assertSame(activity.adview, activity.adLayout.getChildAt(0));
		assertSame(activity.adview2, activity.adLayout2.getChildAt(0));

		// The Amazon stub never reports success, so a successful load is faked by calling the
		// listener directly; the top slot should then hold the Amazon banner.
		activity.onAdLoaded((Ad) activity.amznadview, new AdProperties());
		assertSame(activity.amznadview, activity.adLayout.getChildAt(0));

		// A down touch on the scroll view is expected to hand the top slot back to AdMob; obtain
		// takes down time 0, event time 0, the action, x 0, y 0 and meta state 0.
		activity.findViewById(R.id.item_detail_scroll).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertSame(activity.adview, activity.adLayout.getChildAt(0));

		// A later failure must not stack a second view: the slot still holds exactly one child.
		activity.onAdFailedToLoad((Ad) activity.amznadview, new AdError());
		assertEquals(1, activity.adLayout.getChildCount());
	}

	@Test
	public void interstitialNeverChangesASlot()
	{
		ItemDetailActivity activity = start(null);
		// Interstitial callbacks share the banners' listener, so they must be told apart and leave
		// both slots as they are.
		activity.onAdLoaded((Ad) activity.amznInterstitialAd, new AdProperties());
		assertSame(activity.adview, activity.adLayout.getChildAt(0));

		// Filling the bottom slot with the Amazon banner first makes any slot change by the
		// interstitial failure below visible as a different child.
		activity.onAdLoaded((Ad) activity.amznadview2, new AdProperties());
		activity.onAdFailedToLoad((Ad) activity.amznInterstitialAd, new AdError());
		assertSame(activity.amznadview2, activity.adLayout2.getChildAt(0));
	}

	@Test
	public void interstitialFallsBackToGoogleWithoutTouchingSlots()
	{
		ItemDetailActivity activity = start(null);
		final boolean[] shown = { false };
		// The stub's show() does nothing observable, so this subclass records that it was called.
		activity.googInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity) {
			@Override
			public void show()
			{
				shown[0] = true;
			}
		};
		activity.refreshIntersitialAd();
		assertTrue(shown[0]);
		assertSame(activity.adview, activity.adLayout.getChildAt(0));
		assertSame(activity.adview2, activity.adLayout2.getChildAt(0));
	}

	@Test
	public void googleDominantBottomAmazonGivesBottomUnitTheTopId()
	{
		ItemDetailActivity.USE_GOOG_DOMINANT_POSITION = true;
		ActivityController<ItemDetailActivity> controller = Robolectric.buildActivity(ItemDetailActivity.class, new Intent());
		// Set on the built but not yet created activity, so onCreate, run by setup(), sees this
		// mode.
		controller.get().amznAdMode = ItemDetailActivity.AMAZON_AD_MODE.BOTTOM_AMAZON;
		controller.setup();
		// The activity writes the static bottom unit id itself, which is why restoreStatics resets
		// it.
		assertEquals(topUnitId, ItemDetailActivity.GOOG_BOTTOM_AD_UNIT_ID);
		assertSame(controller.get().adview, controller.get().adLayout.getChildAt(0));
	}
}
