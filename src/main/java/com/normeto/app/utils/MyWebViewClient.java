/*
 * Keeps every clicked link inside the same WebView; returning true marks the load as handled.
 */
package com.normeto.app.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
