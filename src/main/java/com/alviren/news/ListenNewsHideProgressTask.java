package com.alviren.news;

import android.view.View;

//	 hide progress view
class ListenNewsHideProgressTask implements Runnable {
	final ListenNewsListFragment l;

	ListenNewsHideProgressTask(ListenNewsListFragment listenfragment) {
		l = listenfragment;
	}

	/**
	 * Hides the progress view; GONE takes no layout space.
	 */
	public void run() {
		l.rootView.findViewById(R.id.progresslayout).setVisibility(View.GONE);
	}
}
