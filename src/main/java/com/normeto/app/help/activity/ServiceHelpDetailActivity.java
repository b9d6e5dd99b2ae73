/*
 * Shows one help article. The item passed through invoke supplies only a search id; initData
 * fetches the full article with that id, and setView puts the title in a TextView and the HTML
 * body in a WebView. Injected scripts shrink images to the page width and make each image call
 * back into JavascriptInterface, which opens the tapped image in a full-screen Transferee viewer
 * on the UI thread. initView must run before initData and initListener, because both use the
 * parcel and the Transferee it sets up.
 */
package com.normeto.app.help.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.HelpServiceBean;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.NormalTopView;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

/**
 * 帮助与服务详情
 */
public class ServiceHelpDetailActivity extends BaseActivity {

    private NormalTopView top_view;
    private TextView help_content;
    private WebView webView;
    private HelpServiceBean.HelpServiceListDTO helpServiceList;
    private Transferee mTransferee;
    /**
     * Placed in front of the HTML body so that, once the page loads, every img is capped at the
     * view width and its height scales to keep the aspect ratio.
     */
    private final String varjs = "<script type='text/javascript'> \n" +
            "window.onload = function()\n" +
            "{var $img = document.getElementsByTagName('img');" +
            "for(var p in  $img){" +
            "$img[p].style.maxWidth  = '100%'; $img[p].style.height ='auto'" +
            "}" +
            "}" +
            "</script>";

    /**
     * Function source evaluated after the page finishes loading. It gives each img a click handler
     * that passes the image's src to the object registered as HtmlContentActivity, that is,
     * JavascriptInterface.startPhotoActivity.
     */
    private final String jsimg = "function()\n" +
            " { var imgs = document.getElementsByTagName(\"img\");" +
            "for(var i = 0; i < imgs.length; i++){  imgs[i].onclick = function()\n" +
            "{HtmlContentActivity.startPhotoActivity(this.src);}}}";

    /**
     * Builds a new viewer configuration on each call, with a pie progress indicator, a numeric
     * page index and a Glide-backed image loader. Callers add the image URLs themselves.
     */
    private TransferConfig.Builder getBuilder() {
        // static field read; the value is not used
        Pattern pattern = TransferConfig.PATTERN;
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    /**
     * Opens the detail screen through ActivityUtils and passes the list item as a Parcelable under
     * the key that initView reads back.
     */
    public static void invoke(HelpServiceBean.HelpServiceListDTO helpServiceListDTO) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("helpServiceListDTO", helpServiceListDTO);
        ActivityUtils.startActivity(bundle, ServiceHelpDetailActivity.class);
    }

    @Override
    public void initListener() {
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Switches the status bar back to light mode once the full-screen image viewer
                // closes.
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // initData calls getSearchId on this value, so the extra must be present when the screen
        // starts.
        helpServiceList = getIntent().getParcelableExtra("helpServiceListDTO");
        mTransferee = Transferee.getDefault(this);
        top_view = findViewById(R.id.top_view);
        top_view.setBackActivity(this);
        webView = findViewById(R.id.webView);
        help_content = findViewById(R.id.help_content);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Renders a fetched article. JavaScript is switched on so the injected scripts run, and mixed
     * content is always allowed so http images load inside the page.
     */
    public void setView(HelpServiceBean.HelpServiceListDTO oneNews) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//解析js
        webSettings.setBlockNetworkImage(false);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//支持http和https
        // Registers the bridge under the name that jsimg calls, so image taps can reach
        // startPhotoActivity.
        webView.addJavascriptInterface(new JavascriptInterface(), "HtmlContentActivity");

        // The base URL is null, and varjs comes before the body so its onload handler becomes part
        // of the loaded document.
        webView.loadDataWithBaseURL(null, varjs + oneNews.getContent(), "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // jsimg is wrapped as an immediately invoked function, so it runs once each time a
                // page finishes loading.
                view.loadUrl("javascript:(" + jsimg + ")()");
            }
        });
        help_content.setText(oneNews.getTitle());
    }

    @Override
    public int getContentView() {
        return R.layout.activity_service_help_detail;
    }

    /**
     * Fetches the full article by the search id of the passed item. When customData is null the
     * method returns early and the screen stays empty.
     */
    @Override
    public void initData() {
        RequestUtil.request(mActivity, true,
                false,
                new RequestUtil.ObservableProvider<HelpServiceBean.HelpServiceListDTO>() {
                    @Override
                    public Observable<? extends BaseResult<? extends HelpServiceBean.HelpServiceListDTO>> getObservable() {
                        RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndServiceDetail(helpServiceList.getSearchId()));
                        return ApiUtils.getApiService().getHelpAndServiceDetail(param);
                    }
                },
                new RequestUtil.OnSuccessListener<HelpServiceBean.HelpServiceListDTO>() {
                    @Override
                    public void onSuccess(BaseResult<? extends HelpServiceBean.HelpServiceListDTO> result) {
                        HelpServiceBean.HelpServiceListDTO customData = result.customData;
                        if (customData == null) {
                            return;
                        }
                        setView(customData);

                    }
                });
    }


    /**
     * Page JavaScript calls these methods on a background thread of the WebView, which is why
     * startPhotoActivity moves to the UI thread before it touches Transferee.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String str) {
            // Holds only the tapped image's URL, so the viewer shows a single image.
            List<String> avatarImg = new ArrayList<>();
            avatarImg.add(str);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Transferee transferee = mTransferee;
                    TransferConfig.Builder builder = getBuilder();
                    // Adds a long-click handler from BitmapUtil and replaces getBuilder's loader
                    // with one built on mActivity's application context.
                    builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                    builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
                    builder.setSourceUrlList(avatarImg);
                    transferee.apply(builder.create()).show();
                }
            });
        }
    }
}
