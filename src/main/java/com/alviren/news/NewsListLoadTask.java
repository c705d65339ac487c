/*
 * Fetches the news list for NewsListActivity with loadNewsList on a background thread. Back on the
 * UI thread it calls refreshListOnUi and appends the items to the activity's adapter. On a null
 * result it instead sets up a centered error-message TextView as the list's empty view.
 */
package com.alviren.news;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alviren.model.XmlNewsItem;

import java.util.List;

class NewsListLoadTask extends AsyncTask<Void, Void, List<XmlNewsItem>> {
    final NewsListActivity activity;
    NewsListLoadTask(NewsListActivity newsListActivity){
        activity = newsListActivity;
    }

    @Override
    protected List<XmlNewsItem> doInBackground(Void... voids) {
        return activity.loadNewsList();
    }

    @Override
    protected void onPostExecute(List<XmlNewsItem> items) {
        showItems(items);
    }

    protected void showItems(List<XmlNewsItem> items){
        activity.refreshListOnUi();
        // An empty list still counts as a result, so no error view is added for it.
        if (items != null) {
            for (XmlNewsItem item : items) {
                activity.adapter.add(item);
            }
        } else{
            TextView emptyView = new TextView(activity);
            emptyView.setText(activity.getErrorMessage());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setVisibility(View.GONE);
            ((ViewGroup) activity.newsList.getParent()).addView(emptyView);
            // The view is added to the list's parent before this call so it is laid out, and the
            // ListView then shows it only while the adapter has no rows.
            activity.newsList.setEmptyView(emptyView);
        }
    }
}
