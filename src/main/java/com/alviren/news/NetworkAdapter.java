/*
 * Draws NewsItem rows for NewsNetworkListFragment and reuses inflated rows through a
 * NetworkViewHolder stored as the view tag. Each row gets its cover from the fragment's
 * imageFetcher and its title set. A row is the playing row only when its position equals
 * fragment.currentIndex and its audio URL matches FragmentBase.currentUrl, ignoring case. That
 * row's progress bar becomes the fragment's currentProgressBar, and its icon shows selected unless
 * FragmentBase.paused is set.
 */
package com.alviren.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alviren.model.NewsItem;

import java.util.List;

class NetworkAdapter extends ArrayAdapter<NewsItem> {
	final NewsNetworkListFragment fragment;
	public NetworkAdapter(NewsNetworkListFragment f, Context context, int resource, List<NewsItem> objects) {
		super(context, resource, objects);
		this.fragment = f;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItem item = getItem(position);
		NetworkViewHolder viewHolder;
		if(convertView == null){
			convertView = View.inflate(fragment.getActivity(), R.layout.listview_item_new, null);
			viewHolder = new NetworkViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (NetworkViewHolder) convertView.getTag();
		}
		// Cleared first so a recycled row never keeps the previous item's cover, either while the
		// new image loads or when this item has no image URL.
		viewHolder.cover.setImageDrawable(null);
		if(item.getImageUrl() != null){
			fragment.imageFetcher.load(item.getImageUrl(), viewHolder.cover);	
		}
		viewHolder.title.setText(item.getTitle());
		if(fragment.currentIndex == position && item.getAudioUrl().equalsIgnoreCase(FragmentBase.currentUrl) ){
			fragment.currentProgressBar = viewHolder.progress;
			viewHolder.progress.setVisibility(View.VISIBLE);
			if(FragmentBase.paused){
				viewHolder.playingIcon.setSelected(false);
			}else{
				viewHolder.playingIcon.setSelected(true);
			}
			convertView.setBackgroundColor(fragment.getResources().getColor(R.color.item_selected));
		}else{
			viewHolder.playingIcon.setSelected(false);
			viewHolder.progress.setVisibility(View.INVISIBLE);
			convertView.setBackgroundDrawable(null);
		}
		return convertView;
	}
}
