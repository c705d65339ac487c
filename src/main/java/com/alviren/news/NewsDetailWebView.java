/*
 * Opens a news page in a WebView, using the URL and title passed as intent extras. Before loading,
 * it moves a divider to two thirds of the screen height and turns on JavaScript and plugins. It
 * also exposes an HtmlSourceBridge to page scripts and picks a default zoom from the screen
 * density. Pressing back returns RESULT_CANCELED to the caller.
 */
package com.alviren.news;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alviren.utils.DeviceUtils;

public class NewsDetailWebView extends Activity implements View.OnClickListener{
    /**
     * Callers must use these keys, because onCreate reads the extras only through them.
     */
    public static final String EXTRA_URL = "pay_url_key";
    public static final String EXTRA_TITLE = "news_titile";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        int height = DeviceUtils.getScreenHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.divider).getLayoutParams();
        // On a 1920-pixel-high screen the margin becomes 1920 * 2 / 3 = 1280 pixels.
        params.topMargin = height*2/3;

        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new DetailWebViewClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLightTouchEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        // Page JavaScript reaches the bridge object under the name local_obj.
        webView.addJavascriptInterface(new HtmlSourceBridge(this), "local_obj");

        // 自适应屏幕
        settings.setUseWideViewPort(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        // Only densities 240, 160 and 120 change the zoom; any other density keeps the WebView
        // default.
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        // A missing extra yields null for either value.
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        webView.loadUrl(url);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
