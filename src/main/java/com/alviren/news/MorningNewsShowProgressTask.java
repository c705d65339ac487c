/*
 * Runnable that makes the fragment's progress layout visible when run.
 */
package com.alviren.news;

import android.view.View;

class MorningNewsShowProgressTask implements Runnable {

	final MorningNewsListFragment f;
	
	MorningNewsShowProgressTask(MorningNewsListFragment newslistfragment) {
		f = newslistfragment;
	}

	/**
	 * Shows the progress view.
	 */
	public void run() {
		f.rootView.findViewById(R.id.progresslayout).setVisibility(View.VISIBLE);
	}
}
