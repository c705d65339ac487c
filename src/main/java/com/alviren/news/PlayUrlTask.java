/*
 * Checks a news audio address for NewsListActivity. The background step asks MediaUtils for the
 * HTTP response code, using the application context, and the UI-thread step passes either the url
 * itself or activity.toPlayUrl(url) to preparePlayer. Arguments given to execute are not read; the
 * constructor url is the one checked.
 */
package com.alviren.news;

import android.os.AsyncTask;

import com.alviren.utils.ChyLog;
import com.alviren.utils.MediaUtils;

class PlayUrlTask extends AsyncTask<String, Void, Integer> {

    final NewsListActivity activity;
    final String url;

    PlayUrlTask(NewsListActivity newsListActivity, String url){
        activity = newsListActivity;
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
        return MediaUtils.getResponseCode(activity.getApplicationContext(), url);
    }

    // Falls back to the rewritten address when the original one does not answer 200
    protected void onPlayResult(Integer result) {
        if (result == 200) {
            activity.preparePlayer(url);
        } else {
            String musicUrl = activity.toPlayUrl(url);
            activity.preparePlayer(musicUrl);
        }
    }
}
