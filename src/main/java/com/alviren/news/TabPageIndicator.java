/*
 * Keeps a row of TabViews in step with a ViewPager. It registers itself as the pager's page
 * listener, forwards each page event to an optional outside listener, and rebuilds its tabs from
 * the adapter on notifyDataSetChanged. setCurrentItem is the single place that moves both the
 * pager and the tab selection, so it needs a bound pager. All tabs share one TabClickListener, and
 * TabView reads maxTabWidth while it measures.
 */
package com.alviren.news;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of tabs, one TabView per page of the bound ViewPager, titled by the adapter's
 * getPageTitle. The selected page's tab is selected, whether the page changed by a tap or a swipe.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
	/**
	 * The scroll view's only child, holding the tabs from left to right.
	 */
	final LinearLayout tabLayout;
	ViewPager pager;
	/**
	 * Receives the index of a tab that is tapped while already selected, as HomeActivityTest
	 * checks.
	 */
	OnTabReselectedListener tabReselectedListener;
	/**
	 * Widest a tab may measure; -1 leaves tabs unbounded. Set in onMeasure, read by TabView.
	 */
	int maxTabWidth = -1;
	/**
	 * Outside listener that gets every page event after the indicator has handled it; when it is
	 * null, the events stop here.
	 */
	private OnPageChangeListener pageListener;
	private int selectedTabIndex;
	private final View.OnClickListener tabClickListener = new TabClickListener(this);

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		// With a known width the tabs share it; no single tab takes more than half of it.
		setFillViewport(mode == MeasureSpec.EXACTLY);
		// Example: an exact width of 720 px with three tabs caps each tab at 360; a single tab, or
		// an unspecified width, removes the cap.
		if (tabLayout.getChildCount() > 1 && mode != MeasureSpec.UNSPECIFIED) {
			maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
		} else {
			maxTabWidth = -1;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Binding the same pager again does nothing, so the tabs are not rebuilt.
		if (pager == view) {
			return;
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager has no adapter.");
		}
		// Unhooks the old pager so that its page changes no longer move these tabs.
		if (pager != null) {
			pager.setOnPageChangeListener(null);
		}
		pager = view;
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		// Every call discards and recreates all tabs, so a tab's selected state comes only from
		// the setCurrentItem call below; the adapter is taken from the bound pager.
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TabView tab = new TabView(this, getContext());
			tab.index = i;
			tab.setFocusable(true);
			tab.setOnClickListener(tabClickListener);
			tab.setText(title == null ? "" : title);
			// Weight 1 lets the tabs split the spare width when fillViewport is on.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// Keeps the selection in range after pages are removed: going from five tabs to three
		// turns index 4 into 2.
		if (selectedTabIndex >= count) {
			selectedTabIndex = count - 1;
		}
		setCurrentItem(selectedTabIndex);
		requestLayout();
	}

	@Override
	public void setCurrentItem(int item) {
		if (pager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		// A real page change makes the pager call onPageSelected, which calls back here with the
		// same item; that repeat changes nothing further.
		selectedTabIndex = item;
		pager.setCurrentItem(item);
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == item);
			// Example: a 100 px tab at left 400 in a 300 px strip scrolls to 300; for the first
			// tabs the target is negative, and the scroll view clamps it to 0.
			if (i == item) {
				// Brings the selected tab to the middle of the strip when the tabs overflow it.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageListener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	/**
	 * Swipes arrive here, so the tabs follow the pager without a tap.
	 */
	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}
}
