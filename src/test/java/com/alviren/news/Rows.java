/*
 * Helpers the list tests share for working with rows. It builds a PNG in memory with ImageIO so
 * covers decode, and waits until a list both counts and lays out n rows. It checks that titles and
 * cover drawables are shown with the loading view gone, and makes a long-press from real touch
 * events. All waiting goes through TestSupport.waitFor, which runs the main looper between checks.
 */
package com.alviren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Helpers for the list tests: a real PNG, waiting for laid-out rows, row checks, long-press. */
final class Rows {
	private Rows() {
	}

	static byte[] png() throws IOException {
		return png(4);
	}

	/**
	 * The image is a blank RGB square, 4 by 4 by default, and its bytes form a valid PNG.
	 */
	static byte[] png(int size) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Waits until the list holds and lays out n rows. */
	static ListView await(View page, int listId, int n) throws Exception {
		ListView list = (ListView) page.findViewById(listId);
		// getCount is the adapter's row count and getChildCount the rows laid out as views; a list
		// can hold rows before it has drawn them, so both are checked.
		TestSupport.waitFor(() -> list.getCount() == n && list.getChildCount() == n);
		return list;
	}

	/** The rows show the titles, their images arrive and the loading view is gone. */
	static void assertShown(View page, ListView list, int titleId, int imageId, String... titles)
			throws Exception {
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
		}
		// Titles are set when a row binds, but covers arrive later over the network, so only the
		// covers are waited for.
		TestSupport.waitFor(() -> {
			for (int i = 0; i < titles.length; i++) {
				if (((ImageView) list.getChildAt(i).findViewById(imageId)).getDrawable() == null) {
					return false;
				}
			}
			return true;
		});
		assertEquals(View.GONE, page.findViewById(R.id.progresslayout).getVisibility());
	}

	/**
	 * Long-presses row i with a touch held past the long-press timeout and returns the intent it
	 * started; the press is consumed, so the row's tap doesn't also start its audio.
	 */
	static Intent longPress(ListView list, int i) {
		View row = list.getChildAt(i);
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding for twice the long-press timeout ensures the long-press fires before the up
		// event is sent.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// Idling after the up event runs anything it posted, so a tap that slipped through would
		// show in the check below.
		ShadowLooper.idleMainLooper();
		// The progress bar, child 3, is not visible, so the press started no playback.
		assertNotEquals(View.VISIBLE, ((ViewGroup) row).getChildAt(3).getVisibility());
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		// The started intent must target the detail activity; callers then read its extras.
		assertEquals(NewsDetailWebView.class.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
