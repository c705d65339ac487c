/*
 * Hands out one ImageCache per key from a process-wide static map, each wrapping a BitmapLruCache.
 * Fetchers read and fill it by URL, and clear empties it for every holder of that key.
 */
package com.alviren.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps in memory by URL. One cache per key, so fetchers that ask for the same key share images.
 */
public class ImageCache {
	private static final Map<String, ImageCache> caches = new HashMap<String, ImageCache>();

	/**
	 * The limit is one eighth of the heap limit in KB; a 256 MB maxMemory gives 32768 KB.
	 */
	private final LruCache<String, Bitmap> memoryCache = new BitmapLruCache(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 8));

	/**
	 * Synchronized so that two callers asking for a new key at once get the same instance; the
	 * context is not used.
	 */
	public static synchronized ImageCache getCache(Context context, String key) {
		ImageCache cache = caches.get(key);
		if (cache == null) {
			cache = new ImageCache();
			caches.put(key, cache);
		}
		return cache;
	}

	Bitmap get(String url) {
		return memoryCache.get(url);
	}

	void put(String url, Bitmap bitmap) {
		memoryCache.put(url, bitmap);
	}

	void clear() {
		memoryCache.evictAll();
	}
}
