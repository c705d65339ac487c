/*
 * Runnable that hides the fragment's progresslayout view; it needs rootView to be set and must run
 * on the UI thread.
 */
package com.alviren.news;

import android.view.View;

class HideFragmentLoadingRunnable implements Runnable {

    final NewsListFragment fragment;

    HideFragmentLoadingRunnable(NewsListFragment morningFragment) {
        fragment = morningFragment;
    }

    public void run() {
        fragment.rootView.findViewById(R.id.progresslayout).setVisibility(View.GONE);
    }
}
