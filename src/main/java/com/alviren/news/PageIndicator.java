package com.alviren.news;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Page indicator that is bound to a ViewPager.
 */
public interface PageIndicator extends OnPageChangeListener {
	/**
	 * Bind the indicator to a ViewPager.
	 */
	public void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager, starting at the given page.
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current page.
	 */
	public void setCurrentItem(int item);

	/**
	 * Set a page change listener.
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener);

	/**
	 * Call when the pager's pages change so the indicator can refresh to match them.
	 */
	public void notifyDataSetChanged();

}
