/*
 * TextView used as one tab of TabPageIndicator, styled by vpiTabPageIndicatorStyle and carrying
 * its page index for TabClickListener.
 */
package com.alviren.news;

import android.content.Context;
import android.widget.TextView;

class TabView extends TextView {
	final TabPageIndicator indicator;
	int index;
	public TabView(TabPageIndicator i, Context context) {
		super(context, null, R.attr.vpiTabPageIndicatorStyle);
		this.indicator = i;
	}

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Re-measure if we went beyond our maximum size.
        if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth) {
            // Example: with maxTabWidth 200 and a first measured width of 260, this second pass
            // measures at exactly 200. A maxTabWidth of 0 or less turns the cap off.
            super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
    }
    public int getIndex(){
    	return index;
    }
}
