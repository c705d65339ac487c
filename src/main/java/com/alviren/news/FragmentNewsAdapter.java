/*
 * Adapter that turns XmlNewsItem entries into news_list_item rows for a NewsListFragment, reusing
 * row views and their FragmentNewsItemHolder through the view tag. A row is drawn as the active
 * one only when its position equals the fragment's playingIndex and its path matches
 * FragmentBase.currentUrl ignoring case. That row also becomes the fragment's currentProgressBar,
 * and its thumbnail is selected unless playback is paused.
 */
package com.alviren.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alviren.model.XmlNewsItem;

import java.util.List;

class FragmentNewsAdapter extends ArrayAdapter<XmlNewsItem>{
    final NewsListFragment fragment;
    public FragmentNewsAdapter(NewsListFragment fragment, Context context, int layoutId,
                               List objects) {
        super(context, layoutId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XmlNewsItem item = getItem(position);
        FragmentNewsItemHolder holder;
        View view = convertView;

        // Recycled views already carry a holder in their tag, so the findViewById lookups run only
        // once per inflated row.
        if (convertView == null) {
            view = View.inflate(fragment.getActivity(), R.layout.news_list_item, null);
            holder = new FragmentNewsItemHolder(this, view);
            view.setTag(holder);
        } else{
            holder = (FragmentNewsItemHolder)view.getTag();
        }

        holder.titleView.setText(item.getName());
        holder.subtitleView.setText(item.getInfo());
        if ( (fragment.playingIndex == position) && item.getPath().equalsIgnoreCase(FragmentBase.currentUrl)) {
            fragment.currentProgressBar = holder.progressView;
            holder.progressView.setVisibility(View.VISIBLE);
            if (FragmentBase.paused) {
                holder.imageView.setSelected(false);
            } else{
                holder.imageView.setSelected(true);
            }
            view.setBackgroundColor(fragment.getResources().getColor(R.color.default_selected_color));
        } else{
            // Inactive rows reset selection, progress and background every time, because a
            // recycled view may still show an earlier active row's look.
            holder.imageView.setSelected(false);
            holder.progressView.setVisibility(View.INVISIBLE);
            view.setBackgroundDrawable(null);
        }

        return view;
    }
}
