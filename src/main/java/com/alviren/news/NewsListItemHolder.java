/*
 * Keeps the title, date, thumbnail and progress views of one list row, so NewsListAdapter can
 * update a recycled row without repeating findViewById. The casts require matching view types
 * under those ids.
 */
package com.alviren.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class NewsListItemHolder{
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public ProgressBar progressView;

    final NewsListAdapter adapter;
    NewsListItemHolder(NewsListAdapter adapter, View rootView){
        this.adapter = adapter;
        titleView = (TextView) rootView.findViewById(R.id.news_title);
        subtitleView = (TextView) rootView.findViewById(R.id.news_date);
        imageView = (ImageView) rootView.findViewById(R.id.morning_thumb);
        progressView = (ProgressBar) rootView.findViewById(R.id.morning_progress);
    }

}
