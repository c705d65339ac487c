/*
 * Loads the bitmap for one URL on a background thread, first checking and then filling the
 * fetcher's shared ImageCache. Back on the main thread, it sets the bitmap into the view only if
 * the view's tag still equals that URL. ImageFetcher creates one such task for each cache miss.
 */
package com.alviren.images;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alviren.utils.AppUtils;

/**
 * Downloads one bitmap in the background and hands it to the view on the main thread.
 */
class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
	final ImageFetcher fetcher;
	final String url;
	final ImageView view;

	BitmapLoadTask(ImageFetcher fetcher, String url, ImageView view) {
		this.fetcher = fetcher;
		this.url = url;
		this.view = view;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		// The cache is read when the task runs, not when it was created; if it is null, the task
		// downloads without storing anything.
		ImageCache cache = fetcher.imageCache;
		// An earlier task may have fetched the same URL while this one waited its turn.
		Bitmap bitmap = cache == null ? null : cache.get(url);
		if (bitmap == null) {
			bitmap = AppUtils.downloadBitmap(url);
			if (bitmap != null && cache != null) {
				cache.put(url, bitmap);
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A failed download returns null, which leaves the view unchanged.
		if (bitmap != null && url.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
