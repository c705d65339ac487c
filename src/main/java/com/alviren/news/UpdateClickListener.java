/*
 * Click listener that only shows a short toast reading update, taking the context from the clicked
 * view.
 */
package com.alviren.news;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class UpdateClickListener implements View.OnClickListener {

    final NewsListActivity activity;

    UpdateClickListener(NewsListActivity newsListActivity) {
        activity = newsListActivity;
    }

    @Override
    public void onClick(View paramView) {
        Context context = paramView.getContext();
        // LENGTH_SHORT keeps the toast brief.
        int duration = Toast.LENGTH_SHORT;
        Toast.makeText(context, "update", duration).show();
    }
}
