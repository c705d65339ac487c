/*
 * Checks a news audio address in the background before playback for a NewsListFragment.
 * doInBackground fetches the HTTP response code for the url given to the constructor, and
 * onPostExecute, on the UI thread, hands a url to the fragment's playUrl. The arguments passed to
 * execute are not read; only the constructor url is checked.
 */
package com.alviren.news;

import android.os.AsyncTask;

import com.alviren.utils.ChyLog;
import com.alviren.utils.MediaUtils;

class FragmentPlayUrlTask extends AsyncTask<String, Void, Integer> {
    final NewsListFragment fragment;
    final String url;

    FragmentPlayUrlTask(NewsListFragment fragment, String url){
        this.fragment = fragment;
        this.url = url;
    }

    @Override protected Integer doInBackground(String... params) {
        return requestPlay(params);
    }

    @Override protected void onPostExecute(Integer result) {
        onPlayResult(result);
    }

    protected Integer requestPlay(String... strings) {
        ChyLog.error2("playUrl " + url);
        return MediaUtils.getResponseCode(fragment.getActivity(), url);
    }

    // Falls back to the rewritten address when the original one does not answer 200
    protected void onPlayResult(Integer result) {
        if (result == 200) {
            fragment.playUrl(url, 0);
        } else {
            String musicUrl = fragment.buildMusicUrl(url);
            fragment.playUrl(musicUrl, 0);
        }
    }
}
