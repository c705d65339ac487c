/*
 * Switches the indicator's ViewPager to the clicked TabView's index. If that tab was already
 * current, it also notifies tabReselectedListener, when one is set.
 */
package com.alviren.news;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabPageIndicator indicator;
	TabClickListener(TabPageIndicator i){
		this.indicator = i;
	}
	@Override
	public void onClick(View v) {
		TabView tabView = (TabView) v;
        // Read before setCurrentItem changes the page; reading it afterwards would always match
        // newSelected.
        final int oldSelected = indicator.pager.getCurrentItem();
        final int newSelected = tabView.getIndex();
        indicator.pager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && indicator.tabReselectedListener != null){
            indicator.tabReselectedListener.onTabReselected(newSelected);
        }
	}
}
