/*
 * Checks three list fragments fed by JSON, each hosted through TestSupport with its feed and small
 * PNG covers written for it. Each test checks that the rows show titles and covers, and that after
 * the fragment's view is detached and attached again the list fills once more. The English and
 * Tonight80 lists open the detail page on long-press, with an address built from the item's
 * fields. The ListenNews list registers no long-press.
 */
package com.alviren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The English, Tonight80 and ListenNews lists. */
@RunWith(RobolectricTestRunner.class)
public class OtherListsTest {
	@Rule
	public final TestSupport support = new TestSupport();

	@Test
	public void englishListShowsItemsAndOpensTheirPage() throws Exception {
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < 2; i++) {
			// Items 0 and 1 each carry a guid, title, image, audio and channel, with a comma only
			// between items so the array stays valid JSON.
			items.append(i == 0 ? "" : ",").append("{\"guid\":\"g").append(i)
					.append("\",\"title\":\"english ").append(i)
					.append("\",\"image\":\"http://english-img.example/").append(i)
					.append(".png\",\"audio\":\"http://english-img.example/").append(i)
					.append(".mp3\",\"channel\":\"c").append(i).append("\"}");
			// Covers are real PNG bytes, so they decode and assertShown can see their drawables.
			support.serve("english-img.example/" + i + ".png", Rows.png());
		}
		support.serve("english-feed.example/rsstuner/search.php", "{\"items\":[" + items + "]}");
		EnglishListFragment fragment = TestSupport.host(new EnglishListFragment());
		ListView list = Rows.await(fragment.getView(), R.id.list_view, 2);
		Rows.assertShown(fragment.getView(), list, R.id.item_title, R.id.cover_image,
				"english 0", "english 1");
		// Remaking the view checks that rows come back in the new view, not only in the one built
		// first.
		TestSupport.remakeView(fragment);
		list = Rows.await(fragment.getView(), R.id.list_view, 2);
		Intent intent = Rows.longPress(list, 1);
		// The page address is built from guid g1 and channel c1, not from the item's audio or
		// image addresses.
		assertEquals("http://cn.learn-abc.com/rsstuner/feeds.php?guid=g1&language=zh-hans&channel=c1",
				intent.getStringExtra("pay_url_key"));
		assertEquals("english 1", intent.getStringExtra("news_titile"));
	}

	@Test
	public void tonight80ListShowsItemsAndOpensTheirPage() throws Exception {
		String host = "tonight80-img.example";
		// This feed keeps its programs at a top-level "list" array, not under "result" as
		// resultList builds them.
		support.serve("mobile.ximalaya.com/mobile/others/ca/track", "{\"list\":["
				+ TestSupport.program(host, 0) + "," + TestSupport.program(host, 1) + "]}");
		support.serve(host + "/img/0.png", Rows.png()).serve(host + "/img/1.png", Rows.png());
		Tonight80ListFragment fragment = TestSupport.host(new Tonight80ListFragment());
		ListView list = Rows.await(fragment.getView(), R.id.list_view, 2);
		Rows.assertShown(fragment.getView(), list, R.id.item_title, R.id.cover_image,
				"title 0", "title 1");
		TestSupport.remakeView(fragment);
		list = Rows.await(fragment.getView(), R.id.list_view, 2);
		Intent intent = Rows.longPress(list, 0);
		// TestSupport.program gives no channel, so the address carries the text "null" in its
		// place.
		assertEquals("http://feeds.example/rsstuner/feeds.php?guid=p0&language=zh-hans&channel=null",
				intent.getStringExtra("pay_url_key"));
		assertEquals("title 0", intent.getStringExtra("news_titile"));
	}

	@Test
	public void listenNewsListShowsItemsInEnglishRows() throws Exception {
		String host = "listen-img.example";
		support.serve("mobile.ximalaya.com/mobile/album/track", TestSupport.resultList(host, 2));
		support.serve(host + "/img/0.png", Rows.png()).serve(host + "/img/1.png", Rows.png());
		ListenNewsListFragment fragment = TestSupport.host(new ListenNewsListFragment());
		ListView list = Rows.await(fragment.getView(), R.id.list_view, 2);
		Rows.assertShown(fragment.getView(), list, R.id.title, R.id.imageview, "title 0", "title 1");
		TestSupport.remakeView(fragment);
		list = Rows.await(fragment.getView(), R.id.list_view, 2);
		// This list registers no long-press listener.
		assertNull(list.getOnItemLongClickListener());
	}
}
