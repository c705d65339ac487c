/*
 * JUnit rule used by every list test. Before each test it makes a temporary folder, starts
 * FeedServer over it as the proxy, gives every media source a 10000 ms duration and resets
 * FragmentBase's static playback fields. After each test it stops the server and deletes the
 * folder. Tests write files with serve, host fragments with host, and poll with waitFor.
 * resultList and program build the JSON feeds the list tests read.
 */
package com.alviren.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alviren.stubs.FeedServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared test setup, as a rule: the feed stand-in as the JVM's proxy over a temporary folder of
 * files the test writes, Robolectric's player told about every URL, and a clean shared player.
 */
final class TestSupport extends ExternalResource {
	private final TemporaryFolder temporary = new TemporaryFolder();
	/**
	 * This is the temporary folder's root; served files sit under it by host and path.
	 */
	File folder;
	FeedServer server;

	@Override
	protected void before() throws IOException {
		temporary.create();
		folder = temporary.getRoot();
		server = new FeedServer(folder).useAsProxy();
		// Every source gets a 10000 ms duration and no preparation delay, which set the bar maxima
		// and completion points the playback tests count on.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		// Calls in a state the device refuses fail as they do there, not silently.
		ShadowMediaPlayer.setCreateListener((player, shadow) ->
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		// These fields are static and outlive a test; without the reset, one test's player or
		// paused flag would carry into the next.
		FragmentBase.player = null;
		FragmentBase.currentUrl = null;
		FragmentBase.paused = false;
	}

	@Override
	protected void after() {
		// The server stops before its folder is deleted.
		server.stop();
		temporary.delete();
	}

	/** Writes a file that the stand-in serves as http://hostAndPath (query left out). */
	TestSupport serve(String hostAndPath, String text) throws IOException {
		return serve(hostAndPath, text.getBytes(StandardCharsets.UTF_8));
	}

	TestSupport serve(String hostAndPath, byte[] bytes) throws IOException {
		File file = new File(folder, hostAndPath);
		// Parent folders come from the host and path. Files.write overwrites an existing file, so
		// a test can change a feed partway through.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		return this;
	}

	/** Idles the main looper until the condition holds, for work that AsyncTasks post back. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// The wait is capped at ten seconds of wall-clock time. Sleeping 20 ms between checks lets
		// background tasks finish and post back.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Hosts a list fragment in a plain FragmentActivity, as the home pager hosts the others. */
	static <T extends Fragment> T host(T fragment) {
		// setup() brings the activity to resumed before the fragment is added.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment).commit();
		// Running the commit now means the fragment's view exists when host returns.
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	/** Detaches and attaches the fragment, as a pager or the back stack may: its view is made again. */
	static void remakeView(Fragment fragment) {
		// Each transaction is executed before the next, so the attach finds the fragment already
		// detached and builds a new view.
		fragment.getFragmentManager().beginTransaction().detach(fragment).commit();
		fragment.getFragmentManager().executePendingTransactions();
		fragment.getFragmentManager().beginTransaction().attach(fragment).commit();
		fragment.getFragmentManager().executePendingTransactions();
	}

	/** A result.list feed, the shape parseResultList reads, with rows id i / name "title i". */
	static String resultList(String host, int rows) {
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < rows; i++) {
			list.append(i == 0 ? "" : ",").append(program(host, i));
		}
		return "{\"result\":{\"list\":[" + list + "]}}";
	}

	static String program(String host, int i) {
		// With host h and i = 1 this gives programId p1, name "title 1", cover h/img/1.png and
		// playUrl h/audio/1.mp3, the URLs PlaybackTest.audio expects.
		return "{\"programId\":\"p" + i + "\",\"name\":\"title " + i + "\",\"coverSmall\":\"http://"
				+ host + "/img/" + i + ".png\",\"playUrl\":\"http://" + host + "/audio/" + i + ".mp3\"}";
	}
}
