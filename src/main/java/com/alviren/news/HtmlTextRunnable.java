/*
 * Runs on the UI thread and renders the HTML received by the bridge as styled text in the detail
 * activity's textView_html, with Html.fromHtml turning tags into spans.
 */
package com.alviren.news;

import android.text.Html;
import android.widget.TextView;

class HtmlTextRunnable implements Runnable {

    final HtmlSourceBridge bridge;
    final String html;

    HtmlTextRunnable(HtmlSourceBridge bridge, String html){
        this.bridge = bridge;
        this.html = html;
    }

    @Override public void run() {
        TextView textView_html = (TextView) bridge.activity.findViewById(R.id.textView_html);
        textView_html.setText(Html.fromHtml(html));
    }
}
