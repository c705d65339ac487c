/*
 * Cancel listener for NewsListActivity's dialog: it interrupts the activity's play task unless
 * that task is null or already cancelled.
 */
package com.alviren.news;

import android.content.DialogInterface;

class NewsListCancelListener implements DialogInterface.OnCancelListener{

    final NewsListActivity activity;

    NewsListCancelListener(NewsListActivity newsListActivity){
        activity = newsListActivity;
    }

    @Override public void onCancel(DialogInterface dialogInterface) {
        if ( (activity.playTask != null) && !activity.playTask.isCancelled() ) {
            activity.playTask.cancel(true);
        }
    }
}
