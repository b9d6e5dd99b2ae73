/*
 * Shows the detail of one system notification in a WebView and opens tapped images in a
 * full-screen viewer. initView reads the id extra, creates the Transferee viewer and finds the
 * WebView. initData requests the detail for that id. On success it enables JavaScript, registers
 * the JavascriptInterface bridge under the name "HtmlContentActivity", and loads the sizing script
 * followed by the returned HTML. When the page finishes, jsimg attaches click handlers, so a tap
 * calls startPhotoActivity, which shows the viewer on the UI thread with that one image.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.SystemNotificationDetailBean;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

public class SystemNotification2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Id of the detail to fetch. It comes from the "id" extra written by invoke, is 0 when the
     * extra is missing, and is sent as the request parameter in initData.
     */
    private int mId;

    private WebView mWebView;
    /**
     * HTML prefix placed before the server content. On window load it gives every img a 100% max
     * width and auto height, so wide images shrink to the WebView width.
     */
    private final String varjs = "<script type='text/javascript'> \n" +
            "window.onload = function()\n" +
            "{var $img = document.getElementsByTagName('img');" +
            "for(var p in  $img){" +
            "$img[p].style.maxWidth  = '100%'; " +
            "$img[p].style.height ='auto'" +
            "}" +
            "}" +
            "</script>";

    /**
     * Source of an anonymous function, called as "javascript:(...)()" in onPageFinished. It gives
     * every img an onclick that passes the image's src to the bridge object named
     * "HtmlContentActivity".
     */
    private final String jsimg = "function()\n { var imgs = document.getElementsByTagName(\"img\");" +
            "for(var i = 0; i < imgs.length; i++)" +
            "{  imgs[i].onclick = function()\n{HtmlContentActivity.startPhotoActivity(this.src);}}}";

    /**
     * Image viewer created in initView, reconfigured and shown for each tapped image, and released
     * in onDestroy.
     */
    private Transferee mTransferee;

    /**
     * 设置图片浏览控件
     */
    private TransferConfig.Builder getBuilder() {
        // A fresh builder is made on every call, so a viewing never inherits the URL list or
        // long-click listener of the previous one; the caller adds those.
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_system_notification2;
    }

    /**
     * Puts the id under the "id" key, which is the key initView reads back.
     */
    public static void invoke(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityUtils.startActivity(bundle, SystemNotification2Activity.class);
    }

    @Override
    public void initListener() {
        // Dereferences mTransferee, so it relies on initView having created it first.
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Puts the status bar back into light mode when the viewer closes; onShow does
                // nothing.
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mId = getIntent().getIntExtra("id", 0);

        // Must exist before initListener registers its state listener and before any image tap
        // reaches the bridge.
        mTransferee = Transferee.getDefault(this);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mWebView = findViewById(R.id.webView);
    }

    @Override
    public void initData() {

        // When customData is null, success does nothing and the WebView stays blank.
        RequestUtil.request(mActivity,
                true,
                false,
                new RequestUtil.ObservableProvider<SystemNotificationDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SystemNotificationDetailBean>> getObservable() {
                        return ApiUtils.getApiService().getAppReleaseDetail(BaseRequestParams.hashMapParam(RequestParamsUtils.getAppReleaseDetail(mId)));
                    }
                }, new RequestUtil.OnSuccessListener<SystemNotificationDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SystemNotificationDetailBean> o) {
                        SystemNotificationDetailBean customData = o.customData;
                        if (customData != null) {
                            // JavaScript must be enabled for both injected scripts and for the
                            // bridge calls to run.
                            mWebView.getSettings().setJavaScriptEnabled(true);
                            mWebView.getSettings().setBlockNetworkImage(false);
                            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                            SystemNotification2Activity.JavascriptInterface javascriptInterface = new SystemNotification2Activity.JavascriptInterface();
                            // This name must match the object that jsimg calls; if either side is
                            // renamed, image taps silently do nothing.
                            mWebView.addJavascriptInterface(javascriptInterface, "HtmlContentActivity");

                            // varjs goes first so its window.onload handler is part of the
                            // document that holds the content's images.
                            String content = varjs + customData.getContent();

                            // A null base URL loads the string as an in-memory page with no base
                            // for relative links.
                            mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                            //设置WebViewClient类
                            mWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    // Runs only after loading finishes, so the img elements exist
                                    // when the handlers are attached. The wrapping parentheses and
                                    // trailing () invoke the function at once.
                                    mWebView.loadUrl("javascript:(" + jsimg + ")()");
                                }
                            });
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 自定义javascript接口类
     */
    public class JavascriptInterface {

        @android.webkit.JavascriptInterface//（一定要加，否则startPhotoActivity()方法不会被调用）
        public void startPhotoActivity(String url) {
            // A one-element list, so the viewer shows only the tapped image.
            final List<String> avatarImg = new ArrayList<>();
            avatarImg.add(url);
            // Bridge methods are called on a WebView worker thread, so building and showing the
            // viewer is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TransferConfig.Builder builder = getBuilder();
                    builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                    // Replaces the loader set by getBuilder, with one built from mActivity's
                    // application context.
                    builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
                    builder.setSourceUrlList(avatarImg);
                    mTransferee.apply(builder.create()).show();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the viewer after the activity's own teardown.
        mTransferee.destroy();
    }
}
