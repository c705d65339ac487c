/*
 * Gets an audio URL's response code on a background thread, then asks EnglishListFragment to play
 * from position 0. A 200 plays the URL as given; handleResult chooses the fallback.
 */
package com.alviren.news;

import android.os.AsyncTask;

import com.alviren.utils.ChyLog;
import com.alviren.utils.MediaUtils;

class EnglishPlayTask extends AsyncTask<String, Void, Integer> {
	final EnglishListFragment fragment;
	final String url;
	EnglishPlayTask(EnglishListFragment f, String url){
		this.fragment = f;
		this.url = url;
	}
	@Override
	protected Integer doInBackground(String... params) {
		return playUrl(params);
	}
	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}
	/**
	 * The varargs are ignored; the URL comes from the constructor.
	 */
	protected Integer playUrl(String... params){
		ChyLog.error2("playUrl "+url);
		return MediaUtils.getResponseCode(fragment.getActivity(), url);
	}
	
	protected void handleResult(Integer result){
		// Any result other than 200 plays the URL from buildPlayUrl instead.
		if(result == 200 ){ 
			fragment.playUrl(url, 0);
		}else{
			fragment.playUrl(fragment.buildPlayUrl(url), 0);
		}
	}
}
