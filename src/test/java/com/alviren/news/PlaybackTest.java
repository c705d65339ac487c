/*
 * Runs one shared playback scenario, playThrough, against every list fragment that plays audio.
 * Each test writes that list's feed, hosts the fragment, waits for three laid-out rows and passes
 * the rows and the expected audio URLs. Playback state lives in FragmentBase's static player,
 * currentUrl and paused fields, which TestSupport resets before each test, so checks read those
 * fields directly. The English and XML lists probe each URL first and fall back to an address
 * their fragment builds when the probe fails. Two more tests cover a source the player refuses and
 * a tap made with no network.
 */
package com.alviren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Tapping a row plays its audio on the shared player, highlights the row and drives its progress
 * bar; the same row pauses and resumes; completion moves on to the next row and wraps at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	@Rule
	public final TestSupport support = new TestSupport();

	@Test
	public void morningList() throws Exception {
		support.serve("news.example/news/listbeijing", TestSupport.resultList("news.example", 3));
		MorningNewsListFragment f = TestSupport.host(new MorningNewsListFragment());
		playThrough(rows(f.newsList), audio("news.example"));
	}

	@Test
	public void nationalList() throws Exception {
		support.serve("news-api.example/news/listnational", TestSupport.resultList("news-api.example", 3));
		NewsNationalListFragment f = TestSupport.host(new NewsNationalListFragment());
		playThrough(rows(f.listView), audio("news-api.example"));
	}

	@Test
	public void networkList() throws Exception {
		support.serve("news-api.example/news/listnet", TestSupport.resultList("news-api.example", 3));
		NewsNetworkListFragment f = TestSupport.host(new NewsNetworkListFragment());
		playThrough(rows(f.listView), audio("news-api.example"));
	}

	@Test
	public void tonight80List() throws Exception {
		// Tonight80 wants the array at a top-level "list", so the array is cut from a result-list
		// feed, from its first '[' through its last ']'.
		String list = TestSupport.resultList("mobile.ximalaya.com", 3);
		support.serve("mobile.ximalaya.com/mobile/others/ca/track",
				"{\"list\":" + list.substring(list.indexOf('['), list.lastIndexOf(']') + 1) + "}");
		Tonight80ListFragment f = TestSupport.host(new Tonight80ListFragment());
		playThrough(rows(f.listView), audio("mobile.ximalaya.com"));
	}

	@Test
	public void listenNewsList() throws Exception {
		support.serve("mobile.ximalaya.com/mobile/album/track", TestSupport.resultList("mobile.ximalaya.com", 3));
		ListenNewsListFragment f = TestSupport.host(new ListenNewsListFragment());
		playThrough(rows(f.listView), audio("mobile.ximalaya.com"));
	}

	/** English probes each URL first: row 1's audio answers 200, rows 2 and 0 don't and fall back. */
	@Test
	public void englishList() throws Exception {
		String host = "english-feed.example";
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			items.append(i == 0 ? "" : ",").append("{\"guid\":\"g" + i + "\",\"title\":\"title " + i
					+ "\",\"image\":\"http://" + host + "/img/" + i + ".png\",\"audio\":\"http://" + host
					+ "/audio/" + i + ".mp3\",\"channel\":\"c\"}");
		}
		support.serve(host + "/rsstuner/search.php", "{\"items\":[" + items + "]}");
		// Only row 1's audio file exists, so only its probe succeeds; rows 0 and 2 expect
		// buildPlayUrl's address instead.
		support.serve(host + "/audio/1.mp3", "mp3");
		EnglishListFragment f = TestSupport.host(new EnglishListFragment());
		String[] urls = audio(host);
		// buildPlayUrl keeps the path /audio/2.mp3 and puts it on another host.
		assertEquals("http://media-files-10.example/audio/2.mp3", f.buildPlayUrl(urls[2]));
		playThrough(rows(f.listView), new String[] {f.buildPlayUrl(urls[0]), urls[1], f.buildPlayUrl(urls[2])});
		// A HEAD request for row 2's URL shows the probe ran before the fallback was played.
		assertTrue(support.server.requests.contains("HEAD " + urls[2]));
	}

	/** The XML list probes each path too: row 1's audio answers 200, rows 2 and 0 fall back. */
	@Test
	public void xmlNewsList() throws Exception {
		String host = "newsradio.example";
		StringBuilder news = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			news.append("<news><id>" + i + "</id><name>title " + i + "</name><info>info " + i
					+ "</info><path>http://" + host + "/audio/" + i + ".mp3</path><html>http://" + host
					+ "/html/" + i + ".html</html></news>");
		}
		support.serve(host + "/manager/resource/xml/news.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<hotfm><date>d1</date><newsList>" + news + "</newsList></hotfm>");
		support.serve(host + "/audio/1.mp3", "mp3");
		NewsListFragment f = TestSupport.host(new NewsListFragment());
		String[] urls = audio(host);
		assertEquals("http://music-play-for-android-10.example/audio/2.mp3", f.buildMusicUrl(urls[2]));
		playThrough(rows(f.listView), new String[] {f.buildMusicUrl(urls[0]), urls[1], f.buildMusicUrl(urls[2])});
		assertTrue(support.server.requests.contains("HEAD " + urls[2]));
	}

	/** A source the player refuses leaves it idle: nothing asks it to prepare, and nothing crashes. */
	@Test
	public void aRefusedSourceIsNotPrepared() throws Exception {
		support.serve("news.example/news/listbeijing", TestSupport.resultList("news.example", 3));
		MorningNewsListFragment f = TestSupport.host(new MorningNewsListFragment());
		ListView list = rows(f.newsList);
		// The exception is registered after the rows load and before the tap, so only row 1's
		// source fails when it is set.
		ShadowMediaPlayer.addException(DataSource.toDataSource(audio("news.example")[1]), new IOException("refused"));
		tap(list, 1);
		// IDLE means prepare was never called after the failed setDataSource. TestSupport makes
		// invalid calls fail as on a device, so a later bad call would also have shown.
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(FragmentBase.player).getState());
	}

	@Test
	public void withoutNetworkATapOnlyToasts() throws Exception {
		support.serve("news.example/news/listbeijing", TestSupport.resultList("news.example", 3));
		MorningNewsListFragment f = TestSupport.host(new MorningNewsListFragment());
		ListView list = rows(f.newsList);
		ConnectivityManager cm = (ConnectivityManager) f.getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// clearAllNetworks drops the Network objects, but getAllNetworkInfo, which the app reads,
		// still lists the per-type infos as connected; they are disconnected as well.
		shadowOf(cm).clearAllNetworks();
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		tap(list, 1);
		assertEquals("亲，好像没有网络哇！", ShadowToast.getTextOfLatestToast());
		// No shared player is made at all, and row 1's icon stays unselected.
		assertNull(FragmentBase.player);
		assertFalse(((RelativeLayout) row(list, 1)).getChildAt(2).isSelected());
	}

	// ---- shared steps ----

	/**
	 * Taps row 1 of three, checks it plays urls[1] with a highlighted row and a progress bar that
	 * follows the player, pauses and resumes it with two more taps, then lets it complete: row 2
	 * plays urls[2], and at its end playback wraps to row 0 and urls[0].
	 */
	private static void playThrough(ListView list, String[] urls) throws Exception {
		tap(list, 1);
		// Starting at row 1 lets the last completion show the wrap back to row 0.
		awaitPlaying(urls[1]);
		assertHighlighted(list, 1, true);
		ProgressBar bar = bar(list, 1);
		// The maximum equals the 10000 ms duration TestSupport gives every source.
		assertEquals(10000, bar.getMax());
		// Ticks come 1 s after the start, then every 100 ms, each taking the player's position.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		// One second in, the first tick reads position 1000; the next 500 ms brings five ticks at
		// 100 ms, ending at 1500.
		assertEquals(1000, bar.getProgress());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(1500, bar.getProgress());
		int position = FragmentBase.player.getCurrentPosition();
		// The player may run slightly past the last tick, so its position is checked as a range
		// below the next tick at 1600.
		assertTrue(position >= 1500 && position < 1600);

		tap(list, 1);
		assertFalse(FragmentBase.player.isPlaying());
		assertTrue(FragmentBase.paused);
		assertHighlighted(list, 1, false);
		// A paused second moves neither the player nor the bar, which still shows the position
		// read before the pause.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(position, FragmentBase.player.getCurrentPosition());
		assertEquals(position, bar.getProgress());

		tap(list, 1);
		assertTrue(FragmentBase.player.isPlaying());
		assertHighlighted(list, 1, true);
		assertSource(urls[1]);

		// The track resumed at 1500 ms or more, so 9000 ms further passes its 10000 ms end, and
		// completion moves on to row 2.
		ShadowLooper.idleMainLooper(9000, TimeUnit.MILLISECONDS);
		awaitPlaying(urls[2]);
		assertHighlighted(list, 2, true);
		assertEquals(10000, bar(list, 2).getMax());

		// A full 10000 ms plays row 2 out, and as the last row it wraps playback to row 0.
		ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
		awaitPlaying(urls[0]);
		assertHighlighted(list, 0, true);
	}

	/** The audio URLs that TestSupport.program gives rows 0 to 2 on this host. */
	private static String[] audio(String host) {
		String[] urls = new String[3];
		for (int i = 0; i < 3; i++) {
			urls[i] = "http://" + host + "/audio/" + i + ".mp3";
		}
		return urls;
	}

	/** Waits for the three rows to load and be laid out. */
	private static ListView rows(ListView list) throws Exception {
		// Both the count and a real view for row 2 are required, since views exist only after the
		// layout row() forces.
		TestSupport.waitFor(() -> list.getCount() == 3 && row(list, 2) != null);
		return list;
	}

	/** The view the list shows for a position, after any pending layout. */
	private static View row(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// If a layout is pending or some rows lack views, the list is measured and laid out by
		// hand, at 480 by 800 when it has no size yet.
		if (list.isLayoutRequested() || list.getChildCount() < list.getCount()) {
			int width = list.getWidth() > 0 ? list.getWidth() : 480;
			int height = list.getHeight() > 0 ? list.getHeight() : 800;
			list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, width, height);
		}
		// Children are indexed from the first visible position: with the list scrolled down one
		// row, position 2 is child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static ProgressBar bar(ListView list, int position) {
		// Child 3 of a row is its progress bar and child 2 its play icon, the same children
		// assertHighlighted reads.
		return (ProgressBar) ((RelativeLayout) row(list, position)).getChildAt(3);
	}

	private static void tap(ListView list, int position) {
		// The adapter's id is passed so the listener gets the same arguments a real tap gives.
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
		// Idling runs what the click posted on the main thread; lists that probe off it still need
		// awaitPlaying.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits, for lists that probe the URL off the main thread, until the player plays url. */
	private static void awaitPlaying(String url) throws Exception {
		TestSupport.waitFor(() -> {
			MediaPlayer player = FragmentBase.player;
			return player != null && player.isPlaying()
					&& DataSource.toDataSource(url).equals(shadowOf(player).getDataSource());
		});
		// paused must be clear once playback runs, which also covers a tap that resumes.
		assertFalse(FragmentBase.paused);
	}

	private static void assertSource(String url) {
		assertEquals(DataSource.toDataSource(url), shadowOf(FragmentBase.player).getDataSource());
	}

	/** Only the row at position shows its progress bar; its play icon is selected while playing. */
	private static void assertHighlighted(ListView list, int position, boolean playing) {
		for (int i = 0; i < 3; i++) {
			RelativeLayout row = (RelativeLayout) row(list, i);
			// Only the playing row's icon is selected, so a paused row reads false here too.
			assertEquals("row " + i, i == position && playing, row.getChildAt(2).isSelected());
			// Other rows hide their bar as INVISIBLE rather than GONE, which keeps every row's
			// height the same.
			assertEquals("row " + i, i == position ? View.VISIBLE : View.INVISIBLE,
					row.getChildAt(3).getVisibility());
		}
	}
}
