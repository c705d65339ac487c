/*
 * Starts the detail activity with an address and a title in its extras, then checks it three ways.
 * The first test checks the title, the loaded address and a divider placed two thirds down the
 * screen. The second checks the page-finished callback, which hides the spinner and loads a script
 * that calls back into the page. The third checks the registered JavaScript bridge, which puts the
 * page source into a text view as plain text. setUp builds a fresh activity for each test, so no
 * test depends on another's state.
 */
package com.alviren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alviren.utils.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The detail page. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
	private static final String URL = "http://cn.learn-abc.com/rsstuner/feeds.php?guid=p1";
	private NewsDetailWebView activity;
	private WebView webView;

	@Before
	public void setUp() {
		// The extras use the keys the activity reads, "pay_url_key" for the address and
		// "news_titile" for the title, spelled as they stand.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailWebView.class)
				.putExtra("pay_url_key", URL).putExtra("news_titile", "标题");
		// setup() runs the activity through create, start and resume, so the WebView has its
		// client and bridge before any test reads them.
		activity = Robolectric.buildActivity(NewsDetailWebView.class, intent).setup().get();
		webView = (WebView) activity.findViewById(R.id.webView);
	}

	@Test
	public void opensTheAddressUnderTheTitle() {
		assertEquals("标题", activity.getTitle().toString());
		assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
		RelativeLayout.LayoutParams params =
				(RelativeLayout.LayoutParams) activity.findViewById(R.id.divider).getLayoutParams();
		// The multiplication comes first so integer division keeps the result: a 1200-pixel screen
		// gives 1200 * 2 / 3 = 800, whereas 2 / 3 alone would be 0.
		assertEquals(DeviceUtils.getScreenHeight(activity) * 2 / 3, params.topMargin);
	}

	@Test
	public void aFinishedPageHidesTheSpinnerAndAsksForItsSource() {
		ShadowWebView shadow = shadowOf(webView);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
		// Calling the activity's own client by hand plays the part of the page finishing loading.
		shadow.getWebViewClient().onPageFinished(webView, URL);
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
		// After the page finishes, the last loaded URL is the script rather than the original
		// address, so only its prefix is checked.
		assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource"));
	}

	@Test
	public void theBridgeShowsTheSourceAsText() throws Exception {
		Object bridge = shadowOf(webView).getJavascriptInterface("local_obj");
		// Reflection confirms the annotation is present, since the platform exposes to page
		// scripts only methods that carry it.
		assertNotNull(bridge.getClass().getMethod("showSource", String.class)
				.getAnnotation(JavascriptInterface.class));
		((HtmlSourceBridge) bridge).showSource("<b>hi</b>");
		// The text reaches the view only after the main looper runs its queued work, and the tags
		// are dropped, leaving "hi".
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hi", ((TextView) activity.findViewById(R.id.textView_html)).getText().toString());
	}
}
