/*
 * Opens the page given by the url and title extras in a DWebView, with MyApi registered as the
 * bridge object before loading. A scan result that comes back with SCAN_REQUEST_CODE is pushed
 * into the page through the dsWebGetQRCode handler. The back key walks the page history before it
 * closes the screen.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.MyWebViewClient;
import com.normeto.app.web.MyApi;
import com.seldenex.android.module_library.app.BaseActivity;

import wendu.dsbridge.DWebView;

/**
 * H5 page: loads the "url" extra under the "title" extra, with {@link MyApi} as its JS bridge.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Public and not final. It must match the code the scan screen is started with, or
     * onActivityResult ignores the result.
     */
    public int SCAN_REQUEST_CODE = 200;
    private DWebView mWebView;

    public static void invoke(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        // Only the two strings travel in the bundle; initView shows a null or empty title as empty
        // text.
        ActivityUtils.startActivity(bundle, WebViewActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(v -> finish()));
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        mWebView = findViewById(R.id.webView);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void initData() {
        // The bridge object is registered before loadUrl so the page's scripts can reach it from
        // the start.
        mWebView.addJavascriptObject(new MyApi(this), "");
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK) {
            // The scanned text goes to the page as the only argument, and no reply handler is
            // given.
            mWebView.callHandler("dsWebGetQRCode", new Object[]{intent.getStringExtra("result")}, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and falls through to the default action
        // only when none is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
