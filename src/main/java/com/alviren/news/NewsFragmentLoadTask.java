package com.alviren.news;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alviren.model.NewsItem2;

import java.util.List;

/**
 * Loads items on a background thread and adds them to the adapter on the UI thread.
 */
class NewsFragmentLoadTask extends AsyncTask<Void, Void, List<NewsItem2>> {
    final NewsListFragment fragment;

    NewsFragmentLoadTask(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected List<NewsItem2> doInBackground(Void... voids) {
        return loadItems(voids);
    }

    @Override
    protected void onPostExecute(List<NewsItem2> newsItem2s) {
        showItems(newsItem2s);
    }

    protected List<NewsItem2> loadItems(Void... voids){
        return fragment.parseNewsList();
    }

    protected void showItems(List<NewsItem2> items) {
        fragment.notifyLoadFailed();
        // Only a null result produces the hint view; an empty list leaves the list blank with no
        // message.
        if (items != null) {
            for(NewsItem2 item2: items){
            	fragment.adapter.add(item2);
            }
        } else{
            TextView emptyView = new TextView(fragment.getActivity());
            emptyView.setText(fragment.getNetworkHint());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setGravity(Gravity.CENTER);
            // Starts hidden; the ListView shows it only while its adapter is empty.
            emptyView.setVisibility(View.GONE);
            ((ViewGroup) fragment.listView.getParent()).addView(emptyView);
            fragment.listView.setEmptyView(emptyView);
        }
    }

}
