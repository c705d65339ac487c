/*
 * Loads the news list for a NewsListFragment off the UI thread through parseNewsList. Back on the
 * UI thread it calls notifyLoadFailed, then either appends each item to the fragment's adapter or,
 * on a null result, installs a centered network-hint TextView as the list's empty view.
 */
package com.alviren.news;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alviren.model.XmlNewsItem;

import java.util.List;

class NewsFragmentLoadTask extends AsyncTask<Void, Void, List<XmlNewsItem>> {
    final NewsListFragment fragment;

    NewsFragmentLoadTask(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected List<XmlNewsItem> doInBackground(Void... voids) {
        return loadItems(voids);
    }

    @Override
    protected void onPostExecute(List<XmlNewsItem> items) {
        showItems(items);
    }

    protected List<XmlNewsItem> loadItems(Void... voids){
        return fragment.parseNewsList();
    }

    protected void showItems(List<XmlNewsItem> items) {
        // notifyLoadFailed runs before either branch, whether or not items arrived.
        fragment.notifyLoadFailed();
        // An empty but non-null list takes this branch, so it adds no rows and no hint view.
        if (items != null) {
            for(XmlNewsItem item: items){
            	fragment.adapter.add(item);
            }
        } else{
            TextView emptyView = new TextView(fragment.getActivity());
            emptyView.setText(fragment.getNetworkHint());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setVisibility(View.GONE);
            ((ViewGroup) fragment.listView.getParent()).addView(emptyView);
            // The hint is first added to the list's parent so it gets laid out; after setEmptyView
            // the ListView shows it only while the adapter is empty, which is why it starts GONE.
            fragment.listView.setEmptyView(emptyView);
        }
    }

}
