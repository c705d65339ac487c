package com.alviren.news;

import android.view.View;

class MorningNewsHideProgressTask implements Runnable {

	final MorningNewsListFragment f;

	MorningNewsHideProgressTask(MorningNewsListFragment newslistfragment) {
		f = newslistfragment;
	}

	/**
	 * Hides the progress view; GONE takes no layout space.
	 */
	public void run() {
		f.rootView.findViewById(R.id.progresslayout).setVisibility(View.GONE);
	}
}
