/*
 * Runnable that hides the activity's progresslayout view; post it to the UI thread, because it
 * changes view visibility.
 */
package com.alviren.news;

import android.view.View;

class HideListLoadingRunnable implements Runnable {

    final NewsListActivity activity;

    HideListLoadingRunnable(NewsListActivity newsListActivity) {
        activity = newsListActivity;
    }

    public void run() {
        activity.findViewById(R.id.progresslayout).setVisibility(View.GONE);
    }
}
