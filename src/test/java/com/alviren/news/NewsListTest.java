/*
 * Serves an XML news feed and a version string through TestSupport, then drives both the list
 * fragment and the list activity through the same load path. The first start fetches from the
 * server, a start with an unchanged version reuses the cache file under the cache directory, and a
 * changed version fetches again. GET counts recorded by the server show which source filled the
 * list each time. Further tests cover an offline start from the cache, a feed item the cache
 * cannot hold, and the activity's own player, back key and menu.
 */
package com.alviren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The XML news list, as a fragment and as an activity, with its cache file. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
	/**
	 * The fragment and the activity read different feed and version addresses; each is written
	 * under the served folder by its host and path.
	 */
	private static final String FRAGMENT_FEED = "newsradio.example/manager/resource/xml/news.xml";
	private static final String FRAGMENT_VERSION = "www.newsradio.example/manager/xmlVersion";
	private static final String ACTIVITY_FEED = "radio.example/manager/resource/xml/feed.xml";
	private static final String ACTIVITY_VERSION = "www.radio.example/manager/xmlVersion";

	@Rule
	public final TestSupport support = new TestSupport();

	/** A feed dated date whose items are named prefix 0..n-1, with audio and pages on the stand-in. */
	private static String feed(String date, String prefix, int n) {
		// With prefix "news " and n = 2, the items are "news 0" and "news 1", each with info "info
		// i" and an audio path and page address numbered i.
		StringBuilder news = new StringBuilder();
		for (int i = 0; i < n; i++) {
			news.append("<news><id>").append(i).append("</id><name>").append(prefix).append(i)
					.append("</name><info>info ").append(i).append("</info><path>http://audio.example/")
					.append(i).append(".mp3</path><html>http://pages.example/").append(i)
					.append(".html</html></news>");
		}
		return "<hotfm><date>" + date + "</date><newsList>" + news + "</newsList></hotfm>";
	}

	private NewsListActivity activity(int rows) throws Exception {
		NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		// setup() returns before the feed's background load ends, so the rows are awaited before
		// the activity is handed back.
		Rows.await(activity.getWindow().getDecorView(), R.id.lstNews, rows);
		return activity;
	}

	private ListView start(boolean activity, int rows) throws Exception {
		if (activity) {
			return activity(rows).newsList;
		}
		// The fragment's list is looked up in its own view, under a different id from the
		// activity's list.
		NewsListFragment fragment = TestSupport.host(new NewsListFragment());
		return Rows.await(fragment.getView(), R.id.the_list, rows);
	}

	private static void assertRows(ListView list, String prefix, int n) {
		for (int i = 0; i < n; i++) {
			View row = list.getChildAt(i);
			assertEquals(prefix + i, ((TextView) row.findViewById(R.id.news_title)).getText().toString());
			assertEquals("info " + i, ((TextView) row.findViewById(R.id.news_date)).getText().toString());
		}
		// The loading view is a sibling of the list, reached through the list's parent, and must
		// be gone once the rows are shown.
		assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.progresslayout).getVisibility());
	}

	private long gets(String hostAndPath) {
		synchronized (support.server.requests) {
			// The request list is read under its own lock because the server may add to it while
			// the test counts. Only GETs of exactly this host and path are counted, so HEAD probes
			// are left out.
			return support.server.requests.stream().filter(("GET http://" + hostAndPath)::equals).count();
		}
	}

	/**
	 * Server, then the cache for the same version, then the server again for a new one; a
	 * long-press opens the item's page.
	 */
	private void checkList(boolean activity, String feed, String version) throws Exception {
		// The feed is dated v1 and the version answers "v1\r\n"; the second start below uses the
		// cache only if these count as the same version.
		support.serve(feed, feed("v1", "news ", 2)).serve(version, "v1\r\n");
		ListView list = start(activity, 2);
		assertRows(list, "news ", 2);
		assertEquals(1, gets(feed));
		// Reading the cache file's text shows the feed was written there, not only parsed.
		File cache = new File(list.getContext().getCacheDir(), "temp/temp.xml");
		assertTrue(new String(Files.readAllBytes(cache.toPath()), "UTF-8").contains("<name>news 1</name>"));

		assertRows(start(activity, 2), "news ", 2);
		// Still one GET, because the matching version sent the second start to the cache.
		assertEquals(1, gets(feed));

		support.serve(feed, feed("v2", "fresh ", 3)).serve(version, "v2");
		list = start(activity, 3);
		assertRows(list, "fresh ", 3);
		// The version now reads v2 against the cached v1, so the feed is fetched again, making two
		// GETs in all.
		assertEquals(2, gets(feed));
		// The fresh feed replaced the cache.
		assertRows(start(activity, 3), "fresh ", 3);
		assertEquals(2, gets(feed));

		// Row 2 of the three fresh items carries the page numbered 2 and the name "fresh 2", which
		// the long-press passes on in its extras.
		Intent intent = Rows.longPress(list, 2);
		assertEquals("http://pages.example/2.html", intent.getStringExtra("pay_url_key"));
		assertEquals("fresh 2", intent.getStringExtra("news_titile"));
	}

	@Test
	public void fragmentListsCachesAndOpensItems() throws Exception {
		checkList(false, FRAGMENT_FEED, FRAGMENT_VERSION);
	}

	@Test
	public void activityListsCachesAndOpensItems() throws Exception {
		checkList(true, ACTIVITY_FEED, ACTIVITY_VERSION);
	}

	/** Offline, with no version to compare, the activity lists its cache. */
	@Test
	public void activityListsItsCacheWhenTheVersionCantBeRead() throws Exception {
		support.serve(ACTIVITY_FEED, feed("v1", "news ", 2)).serve(ACTIVITY_VERSION, "v1");
		activity(2);
		// Without these two files the server has nothing to answer with, so the second activity
		// can read neither the version nor the feed and must list what the first one cached.
		new File(support.folder, ACTIVITY_FEED).delete();
		new File(support.folder, ACTIVITY_VERSION).delete();
		assertRows(activity(2).newsList, "news ", 2);
	}

	/**
	 * An item without a page can't be written to the cache; what was written before it, past the
	 * serializer's buffers, doesn't stay behind as a broken cache.
	 */
	@Test
	public void anItemTheCacheCantHoldLeavesNoBrokenCache() throws Exception {
		// Item 0's audio and page addresses each grow by 7000 characters, so its text passes the
		// serializer's buffers before item 1, whose html element is removed, makes the write fail.
		String feed = feed("v1", "news ", 2).replace(".mp3", ".mp3?" + "a".repeat(7000))
				.replace("0.html", "0.html?" + "a".repeat(7000))
				.replace("<html>http://pages.example/1.html</html>", "");
		support.serve(ACTIVITY_FEED, feed).serve(ACTIVITY_VERSION, "v1");
		support.serve(FRAGMENT_FEED, feed).serve(FRAGMENT_VERSION, "v1");
		// Each side starts twice: the first start lists from the server and tries the cache, and
		// the second must still list both rows, which a partly written cache would prevent.
		for (boolean activity : new boolean[] {true, false}) {
			start(activity, 2);
			assertRows(start(activity, 2), "news ", 2);
		}
	}

	private NewsListActivity serveActivity() throws Exception {
		support.serve(ACTIVITY_FEED, feed("v1", "news ", 2)).serve(ACTIVITY_VERSION, "v1");
		// Both audio files exist, so each path's HEAD probe finds it and the player is given the
		// path itself.
		support.serve("audio.example/0.mp3", "0").serve("audio.example/1.mp3", "1");
		return activity(2);
	}

	/** Waits until the activity's own player plays row i's path. */
	private static MediaPlayer awaitPlaying(NewsListActivity activity, int i) throws Exception {
		DataSource path = DataSource.toDataSource("http://audio.example/" + i + ".mp3");
		// The player is made and started after a background probe, so its presence, playing state
		// and data source are polled together.
		TestSupport.waitFor(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()
				&& path.equals(shadowOf(activity.mediaPlayer).getDataSource()));
		return activity.mediaPlayer;
	}

	private static MediaPlayer tap(NewsListActivity activity, int i) throws Exception {
		// Child i is row i here, because activity(2) returns only after both rows are laid out.
		activity.newsList.performItemClick(activity.newsList.getChildAt(i), i, i);
		return awaitPlaying(activity, i);
	}

	@Test
	public void activityPlaysPausesAndMovesOnThroughItsOwnPlayer() throws Exception {
		NewsListActivity activity = serveActivity();
		MediaPlayer player = tap(activity, 0);
		assertTrue(support.server.requests.contains("HEAD http://audio.example/0.mp3"));
		// The activity plays through its own mediaPlayer field, so the fragments' shared static
		// player stays null.
		assertNull(FragmentBase.player);
		View row = activity.newsList.getChildAt(0);
		// 10000 is the duration TestSupport gives every source, which the row's bar takes as its
		// maximum.
		assertEquals(10000, ((ProgressBar) row.findViewById(R.id.morning_progress)).getMax());

		activity.newsList.performItemClick(row, 0, 0);
		assertFalse(player.isPlaying());
		assertTrue(activity.paused);
		activity.newsList.performItemClick(row, 0, 0);
		assertTrue(player.isPlaying());

		// The 10 s track completes and the next row plays.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		awaitPlaying(activity, 1);
		assertEquals(1, activity.currentIndex);
	}

	@Test
	public void backWhilePlayingMovesTheTaskBackOtherwiseFinishes() throws Exception {
		NewsListActivity activity = serveActivity();
		tap(activity, 1);
		// While row 1 plays, back only moves the task back. The second tap on row 1 pauses it,
		// after which back finishes the activity.
		activity.onBackPressed();
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());
		activity.newsList.performItemClick(activity.newsList.getChildAt(1), 1, 1);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionAndExitFinishes() throws Exception {
		NewsListActivity activity = serveActivity();
		shadowOf(activity).clickMenuItem(R.id.action_about);
		// The about dialog's view is a TextView; tapping it shows the "update" toast and leaves
		// the activity running until exit is chosen.
		TextView text = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("版本号：1.4", text.getText().toString());
		text.performClick();
		assertEquals("update", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(R.id.action_exit);
		assertTrue(activity.isFinishing());
	}
}
