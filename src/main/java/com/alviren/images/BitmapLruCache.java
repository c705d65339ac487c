/*
 * An LruCache of bitmaps whose size limit counts kilobytes; the constructor's figure becomes that
 * limit unchanged.
 */
package com.alviren.images;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Sizes entries by their bitmap's bytes, in KB, so the limit is a memory budget.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
	BitmapLruCache(int maxKilobytes) {
		super(maxKilobytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// The size rounds down but never below 1, so a 4x4 ARGB_8888 bitmap of 64 bytes still
		// counts as 1 KB.
		return Math.max(1, bitmap.getByteCount() / 1024);
	}
}
