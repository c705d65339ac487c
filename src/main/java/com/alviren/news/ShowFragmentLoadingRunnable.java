/*
 * Runnable that makes the fragment's progresslayout visible; run it on the UI thread, and only
 * after rootView has been set.
 */
package com.alviren.news;

import android.view.View;

class ShowFragmentLoadingRunnable implements Runnable {

    final NewsListFragment fragment;

    ShowFragmentLoadingRunnable(NewsListFragment morningFragment) {
        fragment = morningFragment;
    }

    @Override
    public void run() {
        fragment.rootView.findViewById(R.id.progresslayout).setVisibility(View.VISIBLE);
    }
}
