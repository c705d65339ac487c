/*
 * Caches the title, date, thumbnail and progress views of one news_list_item row, so
 * FragmentNewsAdapter can refill recycled rows without new lookups.
 */
package com.alviren.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class FragmentNewsItemHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public ProgressBar progressView;
    final FragmentNewsAdapter adapter;
    /**
     * The casts require the row layout to hold views of these types under these ids; otherwise
     * construction throws ClassCastException.
     */
    FragmentNewsItemHolder(FragmentNewsAdapter adapter, View rootView){
        this.adapter = adapter;
        titleView = (TextView) rootView.findViewById(R.id.news_title);
        subtitleView = (TextView) rootView.findViewById(R.id.news_date);
        imageView = (ImageView) rootView.findViewById(R.id.morning_thumb);
        progressView = (ProgressBar) rootView.findViewById(R.id.morning_progress);
    }
}
