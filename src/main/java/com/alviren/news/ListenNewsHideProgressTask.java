package com.alviren.news;

//	 hide progress view
class ListenNewsHideProgressTask implements Runnable {
	final ListenNewsListFragment l;

	ListenNewsHideProgressTask(ListenNewsListFragment listenfragment) {
		l = listenfragment;
	}

	/**
	 * Hides the progress view; 8 is View.GONE, so it takes no layout space.
	 */
	public void run() {
		l.rootView3.findViewById(0x7f070035).setVisibility(8);
	}
}
