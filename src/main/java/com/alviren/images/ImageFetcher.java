/*
 * Holds a reference to an ImageCache that is set after construction. load serves cache hits
 * synchronously and starts a BitmapLoadTask for misses, and that task reads the same imageCache
 * field.
 */
package com.alviren.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a URL's bitmap in an ImageView: from the cache at once, or else downloaded off the main
 * thread and then kept in the cache.
 */
public class ImageFetcher {
	/**
	 * Package-visible so BitmapLoadTask can read it; it is null until setImageCache runs, and
	 * while it is null every load downloads.
	 */
	ImageCache imageCache;

	/**
	 * The context is not used.
	 */
	public ImageFetcher(Context context) {
	}

	public void setImageCache(ImageCache cache) {
		imageCache = cache;
	}

	/**
	 * Rows are recycled, so the view is tagged with its URL and a download that finishes late is
	 * shown only if the view still asks for the same URL.
	 */
	public void load(String url, ImageView view) {
		// The tag is set before the cache check, so even a cache hit makes a still-running task
		// for the view's old URL discard its result.
		view.setTag(url);
		Bitmap cached = imageCache == null ? null : imageCache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		new BitmapLoadTask(this, url, view).execute();
	}

	public void clearCache() {
		if (imageCache != null) {
			imageCache.clear();
		}
	}
}
