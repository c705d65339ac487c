package com.alviren.news;

/**
 * Notified when the user taps the tab that is already selected.
 */
public interface OnTabReselectedListener {
	/**
	 * Callback when a tab is re-selected.
	 * @param position Currently selected page position.
	 */
	public void onTabReselected(int position);
}
