/*
 * Runnable that makes the fragment's progress layout visible when run.
 */
package com.alviren.news;

import android.view.View;

/**
 * Shows the progress view.
 */
class ListenNewsShowProgressTask implements Runnable {
	final ListenNewsListFragment l;

	ListenNewsShowProgressTask(ListenNewsListFragment listenfragment) {
		l = listenfragment;
	}

	public void run() {
		l.rootView.findViewById(R.id.progresslayout).setVisibility(View.VISIBLE);
	}
}
