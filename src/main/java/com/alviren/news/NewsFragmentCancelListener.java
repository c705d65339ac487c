/*
 * Dialog cancel hook for a NewsListFragment that stops its play task with interruption, skipping
 * the call when no task exists or it is already cancelled.
 */
package com.alviren.news;

import android.content.DialogInterface;

class NewsFragmentCancelListener implements DialogInterface.OnCancelListener {

    final NewsListFragment fragment;

    NewsFragmentCancelListener(NewsListFragment morningFragment){
        fragment = morningFragment;
    }

    @Override public void onCancel(DialogInterface dialogInterface) {
        if ( (fragment.playTask != null) && !fragment.playTask.isCancelled() ) {
            fragment.playTask.cancel(true);
        }
    }
}
