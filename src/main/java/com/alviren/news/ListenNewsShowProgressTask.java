package com.alviren.news;

/**
 * Shows the progress view; 0 is View.VISIBLE.
 */
class ListenNewsShowProgressTask implements Runnable {
	final ListenNewsListFragment l;

	ListenNewsShowProgressTask(ListenNewsListFragment listenfragment) {
		l = listenfragment;
	}

	public void run() {
		l.rootView3.findViewById(0x7f070035).setVisibility(0);
	}
}
