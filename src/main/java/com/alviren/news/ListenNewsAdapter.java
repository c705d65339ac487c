/*
 * Backs the listen-news list: each row shows a cover image, a title and a play state, and reuses
 * recycled row views through a view holder kept in the view's tag. A row is drawn as playing only
 * when it matches both the fragment's playingIndex and the shared FragmentBase.currentUrl and
 * paused flags.
 */
package com.alviren.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alviren.model.NewsItem;

import java.util.List;

// 网络列表适配器
class ListenNewsAdapter extends ArrayAdapter<NewsItem> {
	final ListenNewsListFragment l;

	public ListenNewsAdapter(ListenNewsListFragment fragment, Context context,
			int resource, List objects) {
		super(context, resource, objects);
		l = fragment;
	}

	public View getView(int position, View v, ViewGroup parent) {
		NewsItem newsItem = getItem(position);
		ListenNewsViewHolder holder;
		if (v == null) {
			v = View.inflate(l.getActivity(), R.layout.english_list_item, null);
			holder = new ListenNewsViewHolder(this, v);
			v.setTag(holder);
		} else {
			holder = (ListenNewsViewHolder) v.getTag();
		}

		// Clear the image first, so a recycled row never shows the previous item's cover while the
		// new one loads.
		holder.coverImage.setImageDrawable(null);
		if (newsItem.getImageUrl() != null) {
			l.imageFetcher.load(newsItem.getImageUrl(), holder.coverImage);
		}
		holder.titleView.setText(newsItem.getTitle());
		// Both checks must hold: position alone can point at a different item after the list
		// changes, and the URL comparison ignores case.
		if (l.playingIndex == position
				&& newsItem.getAudioUrl().equalsIgnoreCase(FragmentBase.currentUrl)) {
			l.currentProgressBar = holder.loadingBar;
			holder.loadingBar.setVisibility(View.VISIBLE);
			if (FragmentBase.paused)
				holder.playingIcon.setSelected(false);
			else
				holder.playingIcon.setSelected(true);
			v.setBackgroundColor(l.getResources().getColor(
							R.color.gray_recommend));
		} else {
			// Every state set in the playing branch is reset here, so a view recycled from the
			// playing row (for example row 3 reused for row 10) loses its icon, bar and highlight.
			holder.playingIcon.setSelected(false);
			// INVISIBLE keeps the bar's space, so rows don't shift.
			holder.loadingBar.setVisibility(View.INVISIBLE);
			v.setBackgroundDrawable(null);
		}
		return v;
	}
}
