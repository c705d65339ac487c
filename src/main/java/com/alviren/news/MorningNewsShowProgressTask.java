package com.alviren.news;

class MorningNewsShowProgressTask implements Runnable {

	final MorningNewsListFragment f;
	
	MorningNewsShowProgressTask(MorningNewsListFragment newslistfragment) {
		f = newslistfragment;
	}

	/**
	 * Shows the progress view; 0 is View.VISIBLE.
	 */
	public void run() {
		f.rootView4.findViewById(0x7f070035).setVisibility(0);
		return;
	}
}
