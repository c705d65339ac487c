/*
 * Holds the title, thumbnail, progress bar and icon views of one row for MorningNewsAdapter,
 * looked up once from the row's root view so recycled rows can be refilled directly. The casts
 * require views of matching types under those ids.
 */
package com.alviren.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class NewsItemHolder{
    public TextView titleView;
    public ImageView thumbView;
    public ProgressBar progressView;
    public ImageView iconView;
    final MorningNewsAdapter adapter;
    NewsItemHolder(MorningNewsAdapter adapter, View rootView){
        this.adapter = adapter;
        titleView = (TextView) rootView.findViewById(R.id.news_title);
        thumbView = (ImageView) rootView.findViewById(R.id.morning_thumb);
        progressView = (ProgressBar) rootView.findViewById(R.id.morning_progress);
        iconView = (ImageView) rootView.findViewById(R.id.morning_icon);
    }
}
