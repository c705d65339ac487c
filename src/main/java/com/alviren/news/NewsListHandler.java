/*
 * Handler created with the no-argument constructor, so it is bound to the looper of the thread
 * that creates it. It turns message codes into calls on its NewsListActivity, and each call runs
 * on that thread.
 */
package com.alviren.news;

import android.os.Handler;
import android.os.Message;

class NewsListHandler extends Handler {
    final NewsListActivity activity;
    NewsListHandler(NewsListActivity newsListActivity) {
        activity = newsListActivity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // what 0 goes to repeatLastKey and what 1 to updateProgress; all other codes are
        // ignored.
        switch (paramMessage.what) {
            case 0 :
                activity.repeatLastKey();
                break;
            case 1 :
                activity.updateProgress();
                break;
            default:
                break;
        }
    }
}
