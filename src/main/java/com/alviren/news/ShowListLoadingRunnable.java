/*
 * Runnable that shows the activity's progresslayout loading view; it touches views, so it must run
 * on the UI thread.
 */
package com.alviren.news;

import android.view.View;

class ShowListLoadingRunnable implements Runnable {

    final NewsListActivity activity;

    ShowListLoadingRunnable(NewsListActivity newsListActivity) {
        activity = newsListActivity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.progresslayout).setVisibility(View.VISIBLE);
    }
}
