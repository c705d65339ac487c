/*
 * Object exposed to page scripts: showSource, made visible to JavaScript by the annotation, logs
 * the markup and passes it to the UI thread through HtmlTextRunnable.
 */
package com.alviren.news;

import android.webkit.JavascriptInterface;

import com.alviren.utils.ChyLog;

final class HtmlSourceBridge{

    final NewsDetailWebView activity;

    HtmlSourceBridge(NewsDetailWebView detailWebView){
        activity = detailWebView;
    }

	@JavascriptInterface
	public void showSource(String html) {
		ChyLog.error2("HTML " + html);
        activity.runOnUiThread(new HtmlTextRunnable(this, html));
	}
}
