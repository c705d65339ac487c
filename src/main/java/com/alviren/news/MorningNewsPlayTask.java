/*
 * Checks a play URL with a HEAD request off the main thread. Then, on the main thread, it has the
 * fragment play either that URL or the one toPlayUrl derives from it, starting at position 0.
 */
package com.alviren.news;

import android.os.AsyncTask;

import com.alviren.utils.ChyLog;
import com.alviren.utils.MediaUtils;

class MorningNewsPlayTask extends AsyncTask<String, Void, Integer> {
	final String playUrl;
	final MorningNewsListFragment f;

	MorningNewsPlayTask(MorningNewsListFragment fragment, String url) {
		f = fragment;
		playUrl = url;
	}

	/**
	 * Probes the URL in the background; the varargs are ignored and the constructor's URL is used.
	 */
	protected Integer requestPlay(String... astring) {
		ChyLog.error2("playUrl " + playUrl);
		// This returns -1 when the request fails or the URL is null, and that too sends playback
		// to toPlayUrl.
		return MediaUtils.getResponseCode(f.getActivity(), playUrl);
	}

	// 地址可用时直接播放，否则播放转换后的地址
	protected void handlePlayResult(Integer integer) {
		// Only status 200 plays the URL as given; any other code plays the URL from
		// toPlayUrl.
		int i = integer.intValue();
		if (i == 200)
			f.playUrl(playUrl, 0);
		else
			f.playUrl(f.toPlayUrl(playUrl), 0);
	}

	protected Integer doInBackground(String... astring) {
		return requestPlay(astring);
	}

	protected void onPostExecute(Integer integer) {
		handlePlayResult(integer);
		return;
	}
}
