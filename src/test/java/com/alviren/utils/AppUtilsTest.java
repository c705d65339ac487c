/*
 * Exercises AppUtils under Robolectric, so Android types such as Bitmap and Context work. Network
 * helpers run against a FeedServer proxy that answers from files written under the temporary
 * folder. The remaining tests cover formatting, sizing, hashing, validation and stream helpers.
 * serve starts the proxy only when the first file is served, so tests that make no request never
 * start one, and tearDown stops whatever was started. Helpers the app calls in the background run
 * through onWorkerThread, because the shown tests make their result depend on the calling thread's
 * looper.
 */
package com.alviren.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;

import com.alviren.stubs.FeedServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
	private static final String VERSION_URL = "http://www.newsradio.example/manager/xmlVersion";
	/**
	 * Milliseconds, the unit formatRelativeTime compares, so the offsets in relativeTimeBuckets
	 * can be written as whole minutes and days.
	 */
	private static final long MINUTE = 60 * 1000L;
	private static final long DAY = 24 * 60 * MINUTE;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();
	private FeedServer feeds;

	@After
	public void tearDown() {
		if (feeds != null) {
			feeds.stop();
		}
	}

	private void serve(String hostAndPath, byte[] bytes) throws IOException {
		// The null check makes the proxy start once; every later file in the same test is served
		// by that one instance.
		if (feeds == null) {
			feeds = new FeedServer(folder.getRoot()).useAsProxy();
		}
		Net.serve(folder.getRoot(), hostAndPath, bytes);
	}

	/** Runs work on a fresh thread without a looper, as the app's AsyncTasks do. */
	private static <T> T onWorkerThread(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		new Thread(task).start();
		// get blocks until the thread finishes and rethrows any exception from the work wrapped in
		// ExecutionException, so a failure on the worker still fails the test.
		return task.get();
	}

	@Test
	public void fetchTextReadsServedText() throws Exception {
		serve("www.newsradio.example/manager/xmlVersion", Net.utf8("2014-05-01"));
		// The URL is padded with spaces, so fetchText is expected to trim it. fetchTextOrNull is
		// then called directly on the test thread.
		assertEquals("2014-05-01", onWorkerThread(() -> AppUtils.fetchText(context, " " + VERSION_URL + " ")));
		assertEquals("2014-05-01", AppUtils.fetchTextOrNull(context, VERSION_URL));
	}

	@Test
	public void openStreamGivesAReadableStream() throws Exception {
		// A 100000-byte body read to its end checks that the stream delivers all of it and not
		// only a first part.
		byte[] image = new byte[100000];
		Arrays.fill(image, (byte) 7);
		serve("img.example/a.png", image);
		try (InputStream in = AppUtils.openStream("http://img.example/a.png", null)) {
			assertArrayEquals(image, in.readAllBytes());
		}
	}

	@Test
	public void fetchTextGivesNullForMissingPageAndUnknownHost() throws Exception {
		serve("www.newsradio.example/manager/xmlVersion", Net.utf8("v2"));
		// Twice on one worker thread: the second call finds the looper that the first prepared.
		assertEquals(Arrays.asList(null, null), onWorkerThread(() -> Arrays.asList(
				AppUtils.fetchText(context, "http://www.newsradio.example/none"),
				AppUtils.fetchTextOrNull(context, "http://www.newsradio.example/none"))));
		// The proxy is stopped, so the unknown host is looked up for real and fails. The null
		// result is checked here on the test thread.
		feeds.stop();
		feeds = null;
		assertNull(AppUtils.fetchText(context, "http://nohost.invalid/manager/xmlVersion"));
	}

	@Test
	public void downloadBitmapDecodesServedPngOnly() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 3x2 PNG from ImageIO lets the decoded bitmap's dimensions be checked.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		serve("news.example/images/morning.png", png.toByteArray());

		Bitmap bitmap = AppUtils.downloadBitmap("http://news.example/images/morning.png");
		assertEquals(3, bitmap.getWidth());
		assertEquals(2, bitmap.getHeight());
		// A missing file, an empty URL and null each give null instead of throwing.
		assertNull(AppUtils.downloadBitmap("http://news.example/images/none.png"));
		assertNull(AppUtils.downloadBitmap(""));
		assertNull(AppUtils.downloadBitmap(null));
	}

	@Test
	public void formatFileSizeUnits() {
		// A negative size gives 0KB, without the space the other forms have. 1536 bytes is 1.5 KB.
		// 1048576 stays in KB as 1024.0, so a unit changes only above 1024 of the unit below.
		// 5000000 / 1048576 is about 4.768 and shows as 4.76, so values are cut to two decimals,
		// not rounded.
		assertEquals("0KB", AppUtils.formatFileSize(-1));
		assertEquals("1.5 KB", AppUtils.formatFileSize(1536));
		assertEquals("1024.0 KB", AppUtils.formatFileSize(1048576));
		assertEquals("4.76 M", AppUtils.formatFileSize(5000000));
		assertEquals("1024.0 M", AppUtils.formatFileSize(1073741824L));
		assertEquals("3.0 G", AppUtils.formatFileSize(3L * 1073741824L));
	}

	@Test
	public void durationsPadMinutesAndSeconds() {
		// 125 seconds is 2 minutes 5 seconds, each padded to two digits. 6000 seconds gives 100
		// minutes, so minutes are never folded into hours. formatSeconds gives 00:00 for zero and
		// for negative input.
		assertEquals("02:05", AppUtils.formatDuration(125));
		assertEquals("100:00", AppUtils.formatDuration(6000));
		assertEquals("10:59", AppUtils.formatSeconds(659));
		assertEquals("00:00", AppUtils.formatSeconds(0));
		assertEquals("00:00", AppUtils.formatSeconds(-5));
	}

	@Test
	public void relativeTimeBuckets() {
		// Each offset is subtracted from now. A negative offset (a time one second ahead) and 59
		// seconds both give the first bucket. Then come whole minutes and whole hours up to 23.
		// 90000000 ms is 25 hours and takes the next bucket, and 2 days the one after. Days run up
		// to 29, then 30-day months from 30 to 359 days. 360 and 720 days give the two named year
		// buckets, and 1080 days gives 3 years. So a year counts as 360 days here.
		long now = 1400000000000L;
		long[] ago = {-1000, 59000, 5 * MINUTE, 60 * MINUTE, 23 * 60 * MINUTE, 90000000, 2 * DAY, 29 * DAY,
				30 * DAY, 359 * DAY, 360 * DAY, 720 * DAY, 1080 * DAY};
		String[] text = {"刚刚", "刚刚", "5分钟前", "1小时前", "23小时前", "昨天", "前天", "29天前", "1月前", "11月前",
				"去年", "前年", "3年前"};
		for (int i = 0; i < ago.length; i++) {
			assertEquals(text[i], AppUtils.formatRelativeTime(now - ago[i], now));
		}
	}

	@Test
	public void fitRules() {
		// 400x300 into a 200 box scales by 0.5 to 200x150, and the portrait case mirrors it. A
		// 50x50 image is scaled up to fill the box. fitToWidth sets the width to 400 and keeps the
		// ratio: 800x600 halves to 400x300, and 200x100 doubles to 400x200.
		assertArrayEquals(new int[] {200, 150}, AppUtils.fitWithinBox(400, 300, 200, 200));
		assertArrayEquals(new int[] {150, 200}, AppUtils.fitWithinBox(300, 400, 200, 200));
		assertArrayEquals(new int[] {200, 200}, AppUtils.fitWithinBox(50, 50, 200, 200));
		assertArrayEquals(new int[] {400, 300}, AppUtils.fitToWidth(800, 600, 400, 1));
		assertArrayEquals(new int[] {400, 200}, AppUtils.fitToWidth(200, 100, 400, 1));
	}

	@Test
	public void md5KeepsLeadingZero() {
		// This digest starts with a 0 hex digit, and the full 32-character expectation shows that
		// each byte is written as two digits.
		assertEquals("0cc175b9c0f1b6a831c399e269772661", AppUtils.md5("a"));
	}

	@Test
	public void validationRules() {
		// With the flag true, 6 digits pass while 5 and 13 fail. With it false, a name ending in
		// an underscore fails, and so do 61 characters.
		assertTrue(AppUtils.isValidUsername("138001", true));
		assertFalse(AppUtils.isValidUsername("13800", true));
		assertFalse(AppUtils.isValidUsername("1380013800138", true));
		assertTrue(AppUtils.isValidUsername("chen_yu", false));
		assertFalse(AppUtils.isValidUsername("chen_", false));
		assertFalse(AppUtils.isValidUsername("a".repeat(61), false));

		// The expected results imply a length of 6 to 16, that symbols are allowed, and that CJK
		// characters are rejected even within a valid length.
		assertFalse(AppUtils.isValidPassword("12345"));
		assertTrue(AppUtils.isValidPassword("1!3$5^"));
		assertTrue(AppUtils.isValidPassword("p".repeat(16)));
		assertFalse(AppUtils.isValidPassword("p".repeat(17)));
		assertFalse(AppUtils.isValidPassword("abc新闻def"));

		// A dotted local part and a multi-label domain pass, while a domain with no dot and a
		// doubled @ fail.
		assertTrue(AppUtils.isValidEmail("chen.yu@mail.example.com"));
		assertFalse(AppUtils.isValidEmail("chen@example"));
		assertFalse(AppUtils.isValidEmail("chen@@example.com"));
		// The pattern wants at least two characters before the @.
		assertFalse(AppUtils.isValidEmail("c@example.com"));

		// The same pattern and text pass with true and fail with false: true accepts digits found
		// inside fm91, which a whole-text match would reject.
		assertTrue(AppUtils.matchRegex(true, "\\d+", "fm91"));
		assertFalse(AppUtils.matchRegex(false, "\\d+", "fm91"));
	}

	@Test
	public void closeQuietlyAndCopyStreamFullyClosing() throws Exception {
		// closeQuietly must accept null and swallow an IOException thrown by close.
		AppUtils.closeQuietly(null);
		AppUtils.closeQuietly(() -> {
			throw new IOException("close");
		});

		// closed[0] records whether the input stream was closed and closed[1] the output stream;
		// they are reset before the failure case.
		boolean[] closed = new boolean[2];
		ByteArrayOutputStream out = new ByteArrayOutputStream() {
			@Override
			public void close() {
				closed[1] = true;
			}
		};
		// On success, every byte is copied and both streams are closed.
		AppUtils.copyStreamFully(new ByteArrayInputStream(new byte[] {1, 2, 3}) {
			@Override
			public void close() {
				closed[0] = true;
			}
		}, out);
		assertArrayEquals(new byte[] {1, 2, 3}, out.toByteArray());
		assertArrayEquals(new boolean[] {true, true}, closed);

		// On a read failure the very same IOException is rethrown unwrapped, and both streams are
		// still closed.
		IOException failure = new IOException("read");
		closed[0] = closed[1] = false;
		try {
			AppUtils.copyStreamFully(new InputStream() {
				@Override
				public int read() throws IOException {
					throw failure;
				}

				@Override
				public void close() {
					closed[0] = true;
				}
			}, out);
			fail();
		} catch (IOException e) {
			assertSame(failure, e);
		}
		assertArrayEquals(new boolean[] {true, true}, closed);
	}
}
