/*
 * Loads the news list off the main thread: doInBackground fetches the response with ApiClient.get
 * and parses it with NewsJsonParser.parseResultList. onPostExecute then runs on the UI thread and
 * hands the result to onNewsLoaded. That method refreshes the fragment and then either adds each
 * item to the fragment's adapter or installs an error view as the list's empty view.
 */
package com.alviren.news;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alviren.model.NewsItem;
import com.alviren.utils.ApiClient;
import com.alviren.utils.NewsJsonParser;

import java.util.List;

class MorningNewsLoadTask extends AsyncTask<Void, Void, List<NewsItem>> {

	final MorningNewsListFragment f;

	MorningNewsLoadTask(MorningNewsListFragment newslistfragment) {
		f = newslistfragment;
	}

	protected List<NewsItem> loadNews(Void... novoid) {
		String str;
		List<NewsItem> list = null;
		str = ApiClient.get("http://news.example:8088/news/listbeijing", null);
		// A null response skips parsing, so the result stays null and onNewsLoaded takes its error
		// path.
		if(null != str) {
			list =  NewsJsonParser.parseResultList(str);
		}
		
		return list;
	}

	protected void onNewsLoaded(List<NewsItem> alist) {
		f.refreshListOnUi();
		// A null list comes only from a null response; an unparseable response gives an empty
		// list, which adds nothing and installs no error view.
		if (alist == null) {
			// 加载失败时显示空列表提示
			TextView textview = new TextView(f.getActivity());
			textview.setText(f.getErrorMessage());
			textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			textview.setGravity(Gravity.CENTER);
			// The view starts GONE; ListView.setEmptyView shows it only while the adapter is
			// empty.
			textview.setVisibility(View.GONE);
			((ViewGroup) f.newsList.getParent()).addView(textview);
			f.newsList.setEmptyView(textview);
			return;
		}
		for (NewsItem item : alist) {
			f.adapter.add(item);
		}
	}
	
	protected List<NewsItem> doInBackground(Void... avoid)
	{
		return loadNews(avoid);
	}

	protected void onPostExecute(List<NewsItem> alist) {
		onNewsLoaded(alist);
		return;
	}

}
