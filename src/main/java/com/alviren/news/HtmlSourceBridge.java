package com.alviren.news;

import com.alviren.utils.ChyLog;

final class HtmlSourceBridge{

    final NewsDetailWebView activity;

    HtmlSourceBridge(NewsDetailWebView detailWebView){
        activity = detailWebView;
    }

	public void showHtml(String html) {
		ChyLog.error2("HTML " + html);
        // The TextView may only be touched on the UI thread, so the update is posted there.
        activity.runOnUiThread(new HtmlTextRunnable(this, html));
	}
}
