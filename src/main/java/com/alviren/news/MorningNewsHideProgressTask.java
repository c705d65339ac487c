package com.alviren.news;

class MorningNewsHideProgressTask implements Runnable {

	final MorningNewsListFragment f;

	MorningNewsHideProgressTask(MorningNewsListFragment newslistfragment) {
		f = newslistfragment;
	}

	/**
	 * Hides the progress view; 8 is View.GONE, so it takes no layout space.
	 */
	public void run() {
		f.rootView4.findViewById(0x7f070035).setVisibility(8);
		return;
	}
}
