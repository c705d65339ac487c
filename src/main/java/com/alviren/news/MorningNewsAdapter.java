/*
 * Backs the morning-news list with a view holder stored in each row's tag, so recycled rows skip
 * the findViewById lookups. Each row loads its icon through the fragment's imageFetcher, and is
 * marked as playing only when its position equals the fragment's currentIndex and its audio URL
 * matches FragmentBase.currentUrl.
 */
package com.alviren.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alviren.model.NewsItem;

import java.util.List;

//网络列表适配器
class MorningNewsAdapter extends ArrayAdapter<NewsItem> {
	final MorningNewsListFragment f;
	
	public MorningNewsAdapter(MorningNewsListFragment newslistfragment,
			Context context, int resource, List objects) {
		super(context, resource, objects);
		f = newslistfragment;
	}

	public View getView(int position, View v, ViewGroup parent) {
		NewsItem newsItem = getItem(position);
		NewsItemHolder holder;
		if (v == null) { // 先判断convertView是否为空
			v = View.inflate(f.getActivity(), R.layout.news_list_item, null);
			holder = new NewsItemHolder(this, v); // 这里往holder中传递View进行findViewById
			v.setTag(holder); // 将holder和convertView相关联
		} else {
			holder = (NewsItemHolder) v.getTag(); // holder直接取出
		}

		// Clearing before the async load stops a recycled row from briefly showing another item's
		// icon.
		holder.iconView.setImageDrawable(null);
		if (newsItem.getImageUrl() != null) {
			f.imageFetcher.load(newsItem.getImageUrl(), holder.iconView);// 加载图片
		}
		holder.titleView.setText(newsItem.getTitle());// 加载内容
		// Only this row's progressView is stored in the fragment's progressBar field, and the
		// thumb is selected only while FragmentBase.paused is false.
		if (f.currentIndex == position
				&& newsItem.getAudioUrl().equalsIgnoreCase(FragmentBase.currentUrl)) {
			f.progressBar = holder.progressView;
			holder.progressView.setVisibility(View.VISIBLE);
			if (FragmentBase.paused)
				holder.thumbView.setSelected(false);
			else
				holder.thumbView.setSelected(true);
			v.setBackgroundColor(f.getResources().getColor(
							R.color.sliding_fragment_item_selected));
		} else {
			// A recycled view may come from the playing row, so the selection, the bar and the
			// highlight are all reset here.
			holder.thumbView.setSelected(false);
			// INVISIBLE rather than GONE keeps row heights stable.
			holder.progressView.setVisibility(View.INVISIBLE);
			v.setBackgroundDrawable(null);
		}
		return v;
	}
}
