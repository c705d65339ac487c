/*
 * Loads ListenNewsListFragment's list on a background thread. doInBackground fetches one fixed
 * page of tracks as JSON and parses it with NewsJsonParser.parseResultList. onPostExecute hands
 * the result to showList on the UI thread, which calls fragment.refreshListOnUi() and then appends
 * each item to the adapter.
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

class ListenNewsListLoader extends AsyncTask<Void, Void, List<NewsItem>> {
	final ListenNewsListFragment fragment;
	ListenNewsListLoader(ListenNewsListFragment f){
		this.fragment = f;
	}
	@Override
	protected List<NewsItem> doInBackground(Void... params) {
		List<NewsItem> l = loadList(params);
		return l;
	}
	@Override
	protected void onPostExecute(List<NewsItem> result) {
		showList(result);
	}
	protected List<NewsItem> loadList(Void... params){
		String json = ApiClient.get("http://mobile.ximalaya.com/mobile/album/track?pageSize=20&albumId=3222&pageId=1&isAsc=true&albumUid=1171538&", null);
		List<NewsItem> l = NewsJsonParser.parseResultList(json);
		return l;
	}
	
	protected void showList( List<NewsItem> data){
		fragment.refreshListOnUi();
		if(data != null){
			for (NewsItem d : data) {
				fragment.adapter.add(d);
			}
		}else{
			// A null result gets a centered TextView with the fragment's network hint, added to
			// the ListView's parent and registered as its empty view; it starts GONE and is shown
			// only while the adapter has no rows.
			TextView emptyView = new TextView(fragment.getActivity());
			emptyView.setText(fragment.getNetworkHint());
			emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			emptyView.setGravity(Gravity.CENTER);
			emptyView.setVisibility(View.GONE);
			((ViewGroup)fragment.listView.getParent()).addView(emptyView);
			fragment.listView.setEmptyView(emptyView);
		}
	}
}
