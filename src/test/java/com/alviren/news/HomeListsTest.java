/*
 * Robolectric tests that the home tabs load feeds served through TestSupport, show their rows and
 * images, open a row's page on long press, reload after their view is rebuilt, and stay empty when
 * a feed is missing. The static arrays are indexed by tab, so entry i of each array belongs to tab
 * i.
 */
package com.alviren.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three home tabs list their feeds. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
	static final String[] FEEDS = {"news.example/news/listbeijing",
			"news-api.example/news/listnational", "news-api.example/news/listnet"};
	static final String[] IMAGE_HOSTS = {"home-morning.example", "home-national.example",
			"home-network.example"};
	/**
	 * Tab 0's layout uses its own ids for the list, title and image; tabs 1 and 2 share one row
	 * layout.
	 */
	static final int[] LISTS = {R.id.lstNews, R.id.the_list, R.id.the_list};
	static final int[] TITLES = {R.id.news_title, R.id.item_title, R.id.item_title};
	static final int[] IMAGES = {R.id.morning_icon, R.id.cover_image, R.id.cover_image};

	@Rule
	public final TestSupport support = new TestSupport();

	/** Serves tab i a feed of i + 1 rows and the images they name. */
	private void serveFeeds() throws Exception {
		for (int tab = 0; tab < 3; tab++) {
			// Tab 0 gets 1 row and tab 2 gets 3, so showing the wrong tab's feed shows up as a
			// wrong row count.
			support.serve(FEEDS[tab], TestSupport.resultList(IMAGE_HOSTS[tab], tab + 1));
			for (int i = 0; i <= tab; i++) {
				// Row i's image on the tab's host, img/0.png up to img/tab.png.
				support.serve(IMAGE_HOSTS[tab] + "/img/" + i + ".png", Rows.png());
			}
		}
	}

	private static View page(HomeActivity home, int tab) {
		// false skips the page animation, and idling lets the fragment create its view before it
		// is read.
		home.viewPager.setCurrentItem(tab, false);
		shadowOf(Looper.getMainLooper()).idle();
		return home.fragments.get(tab).getView();
	}

	@Test
	public void eachTabShowsItsRowsAndImages() throws Exception {
		serveFeeds();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		for (int tab = 0; tab < 3; tab++) {
			View page = page(home, tab);
			// Waits until the list holds tab + 1 rows.
			ListView list = Rows.await(page, LISTS[tab], tab + 1);
			String[] titles = new String[tab + 1];
			// The expected titles, title 0 up to title tab, in feed order.
			for (int i = 0; i <= tab; i++) {
				titles[i] = "title " + i;
			}
			Rows.assertShown(page, list, TITLES[tab], IMAGES[tab], titles);
		}
	}

	@Test
	public void longPressOpensTheRowPage() throws Exception {
		serveFeeds();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		for (int tab = 0; tab < 3; tab++) {
			ListView list = Rows.await(page(home, tab), LISTS[tab], tab + 1);
			// Long-presses row tab, the last row, so each tab checks a different position.
			Intent intent = Rows.longPress(list, tab);
			// The page URL embeds the row's guid (p0, p1 or p2) and channel=null; the extra key
			// news_titile is used as it stands.
			assertEquals("http://cn.learn-abc.com/rsstuner/feeds.php?guid=p" + tab
					+ "&language=zh-hans&channel=null", intent.getStringExtra("pay_url_key"));
			assertEquals("title " + tab, intent.getStringExtra("news_titile"));
		}
	}

	@Test
	public void aTabWhoseViewIsMadeAgainListsItsRowsAgain() throws Exception {
		serveFeeds();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		for (int tab = 0; tab < 3; tab++) {
			Rows.await(page(home, tab), LISTS[tab], tab + 1);
			// Rebuilding the view must load the rows again rather than leave the new list empty.
			TestSupport.remakeView(home.fragments.get(tab));
			Rows.await(home.fragments.get(tab).getView(), LISTS[tab], tab + 1);
		}
	}

	@Test
	public void aMissingFeedLeavesItsTabEmpty() throws Exception {
		// Only tab 1's feed is served; the other tabs get nothing to show.
		support.serve(FEEDS[1], TestSupport.resultList(IMAGE_HOSTS[1], 2));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Tab 1 goes first, then the tabs whose feeds are absent.
		for (int tab : new int[] {1, 0, 2}) {
			View page = page(home, tab);
			int rows = tab == 1 ? 2 : 0;
			// Waiting for the progress layout to disappear makes the zero-row checks run after
			// loading has ended, not before it has started.
			TestSupport.waitFor(() -> page.findViewById(R.id.progresslayout).getVisibility() == View.GONE);
			Rows.await(page, LISTS[tab], rows);
		}
		for (String feed : FEEDS) {
			// Every tab still requested its feed, whether it was served or not.
			assertEquals(true, support.server.requests.contains("GET http://" + feed));
		}
	}
}
