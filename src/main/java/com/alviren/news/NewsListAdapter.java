/*
 * Adapter for NewsListActivity that fills news_list_item rows from XmlNewsItem entries and keeps
 * each row's NewsListItemHolder in the view tag. The row at the activity's currentIndex is marked
 * as current: it gets the selected background and a visible progress bar, which the activity
 * adopts as progressBar. Its thumbnail is selected while playback is not paused.
 */
package com.alviren.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alviren.model.XmlNewsItem;

import java.util.List;

class NewsListAdapter extends ArrayAdapter<XmlNewsItem>{
    final NewsListActivity activity;
    public NewsListAdapter(NewsListActivity newsListActivity, Context context, int resource,
                           List objects) {
        super(context, resource, objects);
        activity = newsListActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XmlNewsItem item = getItem(position);
        NewsListItemHolder holder;
        View rootView = convertView;

        if (rootView == null) {
            rootView = View.inflate(activity.getApplication(), R.layout.news_list_item, null);
            holder = new NewsListItemHolder(this, rootView);
            rootView.setTag(holder);
        } else{
            holder = (NewsListItemHolder)rootView.getTag();
        }

        holder.titleView.setText(item.getName());
        holder.subtitleView.setText(item.getInfo());
        // Only the position is compared here, while FragmentNewsAdapter also checks the url.
        if (activity.currentIndex == position) {
            activity.progressBar = holder.progressView;
            holder.progressView.setVisibility(View.VISIBLE);
            if (!activity.paused) {
                holder.imageView.setSelected(true);
            } else{
                holder.imageView.setSelected(false);
            }
            rootView.setBackgroundColor(activity.getResources().getColor(R.color.default_selected_color));
        } else{
            // Other rows reset all three states, since a recycled view may still carry the
            // previous current row's look.
            holder.imageView.setSelected(false);
            holder.progressView.setVisibility(View.INVISIBLE);
            rootView.setBackgroundDrawable(null);
        }

        return rootView;
    }
}
