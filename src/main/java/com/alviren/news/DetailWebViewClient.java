/*
 * Web client for the detail screen: when a page finishes loading, it hides the spinner and asks
 * the page to pass one section of its markup to Java through the JavaScript bridge.
 */
package com.alviren.news;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final NewsDetailWebView detailActivity;

    DetailWebViewClient(NewsDetailWebView detailWebView) {
        detailActivity = detailWebView;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        detailActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);

        // Hands the page's 'middle' element back to the Java side
        paramWebView.loadUrl("javascript:window.local_obj.showSource(document.getElementById('middle').innerHTML);");
        // If the page has no element with id middle, the injected script throws a TypeError inside
        // the page and showSource is never reached.
        super.onPageFinished(paramWebView, paramString);
    }
}
