/*
 * Robolectric tests of ImageFetcher with images served through TestSupport: a cache shared between
 * fetchers, a recycled view ignoring a late download, and onLowMemory emptying the cache. gets
 * counts the server's recorded GETs for one URL, and shown waits until a view has a drawable.
 */
package com.alviren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.alviren.images.ImageFetcher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Images through the app's shared cache. Each test uses its own URLs. */
@RunWith(RobolectricTestRunner.class)
public class ImageFetcherTest {
	@Rule
	public final TestSupport support = new TestSupport();
	private FragmentActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	private String serve(String path, int size) throws Exception {
		// The size argument sets the image's width, which lets a test tell images apart by width.
		support.serve("fetcher.example/" + path, Rows.png(size));
		return "http://fetcher.example/" + path;
	}

	private long gets(String url) {
		// Read under the list's lock, since the server fills this list while the test reads it.
		synchronized (support.server.requests) {
			return support.server.requests.stream().filter(("GET " + url)::equals).count();
		}
	}

	private static Bitmap shown(ImageView view) throws Exception {
		TestSupport.waitFor(() -> view.getDrawable() != null);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private ImageView load(ImageFetcher fetcher, String url) {
		ImageView view = new ImageView(activity);
		fetcher.load(url, view);
		return view;
	}

	@Test
	public void aSecondFetcherGetsTheImageFromTheSharedCache() throws Exception {
		String url = serve("shared.png", 4);
		// createImageFetcher is called twice, giving two fetchers that must share one cache.
		Bitmap first = shown(load(FragmentBase.createImageFetcher(activity), url));
		// Exactly one GET after the first load.
		assertEquals(1, gets(url));
		ImageView second = load(FragmentBase.createImageFetcher(activity), url);
		// A cache hit is shown at once, without another request.
		assertSame(first, ((BitmapDrawable) second.getDrawable()).getBitmap());
		assertEquals(1, gets(url));
	}

	@Test
	public void aRecycledViewKeepsTheImageItShowsNow() throws Exception {
		String a = serve("recycled-a.png", 4);
		String b = serve("recycled-b.png", 8);
		String after = serve("recycled-after.png", 4);
		ImageFetcher fetcher = FragmentBase.createImageFetcher(activity);
		// B is loaded first, so it already sits in the cache, 8 px wide, when the recycled view
		// asks for it.
		Bitmap imageB = shown(load(fetcher, b));
		ImageView view = new ImageView(activity);
		// A, 4 px wide, is not cached, so this starts a download into this view.
		fetcher.load(a, view);
		// The row is recycled for B before A's download is done; B comes from the cache.
		fetcher.load(b, view);
		// Tasks run in order, so once a later download is shown, A's has finished too.
		shown(load(fetcher, after));
		// A was fetched once, yet the view shows B, so the tag check dropped A's late result.
		assertEquals(1, gets(a));
		assertSame(imageB, ((BitmapDrawable) view.getDrawable()).getBitmap());
		// A width of 8 confirms the image is B rather than A.
		assertEquals(8, imageB.getWidth());
	}

	@Test
	public void lowMemoryEmptiesTheCache() throws Exception {
		String url = serve("low-memory.png", 4);
		// A hosted FragmentBase brings its own imageFetcher.
		FragmentBase fragment = TestSupport.host(new FragmentBase());
		shown(load(fragment.imageFetcher, url));
		shown(load(fragment.imageFetcher, url));
		// The second load is a cache hit.
		assertEquals(1, gets(url));
		// After onLowMemory, the same URL is downloaded again and the count rises to 2.
		fragment.onLowMemory();
		shown(load(fragment.imageFetcher, url));
		assertEquals(2, gets(url));
	}
}
