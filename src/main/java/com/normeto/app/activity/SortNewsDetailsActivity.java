/*
 * Shows one article's detail screen and its actions. initView binds the views, builds the adapters
 * and the shared Transferee viewer, and reads the two ids from the launch extras; initData may
 * replace those ids from a "type"/"param" pair, then fetches the detail. On success it fills the
 * header, translation toggle, favorite icon, web content and images, and starts a related-article
 * search by title. Taps on web images, the single header image or grid cells all open the same
 * full-screen viewer. initListener, initData and onClick use objects created in initView, so
 * initView must run first.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.adapter.SortNewsAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.model.ResultListDTO;
import com.normeto.app.model.SortNewsBean;
import com.normeto.app.model.SortNewsDetailsBean;
import com.normeto.app.popup.ShareBottomPopup;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.ShowShareUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.utils.TimeUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.DateTimeUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Clicks on every wired view reach onClick through ClickProxy. mResultMap and mOrgMap stay null
 * until the detail request succeeds, so the click branches that need them return early or do
 * nothing before then.
 */
public class SortNewsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Single viewer instance, created in initView and reconfigured by every preview path through
     * apply; it is released in onDestroy.
     */
    private com.hitomi.tilibrary.transfer.Transferee mTransferee;
    /**
     * Backs the two-column grid that shows the article's images when there is not exactly one.
     */
    private RentingGridAdapter mGridAdapter;
    /**
     * Sent with every detail, favorite and share request; set from the launch extras in initView
     * and possibly overwritten in initData.
     */
    private String mArticlesId;
    private String mEsInfoId;
    /**
     * Seeded from the detail response and flipped only inside the favorite request success
     * callbacks, so the icon and this flag change together.
     */
    private int mIsFavorite; // 0 = not favorited, 1 = favorited
    private WebView mWebView;
    private ImageView mAvatarImg, mIv_collection;
    private TextView mCompany, mTv_source, mTv_region, mNews_title, mPresent_en, mPresent_cn, mTv_releaseTime, recommend, tv_feedback;
    private SortNewsAdapter mAdapter;
    /**
     * Built only when the image list does not have exactly one entry; the grid click listener
     * reads it to build the viewer's URL list.
     */
    private List<LoadImgBean> mImgStr;
    /**
     * Holds exactly one URL when the article has a single image; it is the viewer's source when
     * the header image is tapped.
     */
    private List<String> mSingleImg;
    /**
     * Translated (or same-language) article data; the left toggle chip and the share, favorite and
     * feedback actions read it.
     */
    private SortNewsDetailsBean.ResultMapDTO mResultMap;
    /**
     * Original-language title and content, shown when the right toggle chip is tapped.
     */
    private SortNewsDetailsBean.OrgMapDTO mOrgMap;
    /**
     * True only when the screen was opened through the "type"/"param" extras; it makes back
     * navigation restart MainActivity instead of simply finishing.
     */
    private boolean mAppMain;
    private final int page = 1;
    private final int pageSize = 10;
    /**
     * Prepended to the content on every load so each page's images are resized once the window
     * finishes loading.
     */
    private final String varjs = "<script type='text/javascript'> \n" +
            "window.onload = function()\n" +
            "{var $img = document.getElementsByTagName('img');" +
            "for(var p in  $img){" +
            "$img[p].style.maxWidth  = '100%';" +//图片宽度充满屏幕
            " $img[p].style.height ='auto'" +//高度自适应
            "}" +
            "}</script>";
    /**
     * A function expression that the page-finished handlers wrap as "javascript:(...)()" and run.
     * It calls the bridge object named HtmlContentActivity, so that name must match the name
     * passed to addJavascriptInterface.
     */
    private final String jsimg = "function()\n" +
            " { var imgs = document.getElementsByTagName(\"img\");" +
            "for(var i = 0; i < imgs.length; i++){ " +
            " imgs[i].onclick = function()\n" +
            "{HtmlContentActivity.startPhotoActivity(this.src);" +
            "}" +
            "}}";

    // 大图预览的基础配置
    private com.hitomi.tilibrary.transfer.TransferConfig.Builder getBuilder() {
        // Returns a fresh builder on each call, so one preview's source list or index does not
        // carry into the next.
        com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = new com.hitomi.tilibrary.transfer.TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(this.getApplicationContext()));
        return builder;
    }

    /**
     * Exposed to the page under the name HtmlContentActivity; only the annotated method is
     * callable from JavaScript.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(final String url) {
            // Wraps the tapped image's src in a one-element list, because the viewer takes a list
            // of URLs.
            final List<String> avatarImg = new ArrayList<>();
            avatarImg.add(url);
            // WebView calls bridge methods off the main thread, so the viewer is configured and
            // shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
                    builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                    builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
                    builder.setSourceUrlList(avatarImg);
                    mTransferee.apply(builder.create()).show();
                }
            });
        }
    }

    /**
     * Static launcher that passes both ids as extras; the related-article list also uses it to
     * open another detail screen on top of this one.
     */
    public static void invoke(String articlesId, String esId) {
        Bundle extras = new Bundle();
        extras.putString("articlesId", articlesId);
        extras.putString("esInfoId", esId);
        ActivityUtils.startActivity(extras, SortNewsDetailsActivity.class);
    }

    @Override
    public void initData() {
        // Handles a "type"/"param" launch. For example, param "a-123-456" splits into three parts,
        // giving articles id "123" and es id "456". With two or fewer parts the ids from initView
        // are kept, but mAppMain is still set.
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("articles")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null) {
                    String[] split = param.split("-");
                    if (split.length > 2) {
                        mArticlesId = split[1];
                        mEsInfoId = split[2];
                    }
                    mAppMain = true;
                }
            }
        }
        // getObservable reads mArticlesId and mEsInfoId when the request is built, so the values
        // settled just above are the ones sent.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<SortNewsDetailsBean>() {
            @Override
            public Observable<? extends BaseResult<? extends SortNewsDetailsBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchDetailById(mArticlesId, mEsInfoId));
                return ApiUtils.getApiService().searchDetailById(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<SortNewsDetailsBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseResult<? extends SortNewsDetailsBean> td) {
                // When customData is null, the else branch swaps the content for the error layout.
                SortNewsDetailsBean data = td.customData;
                if (data != null) {
                    mOrgMap = data.getOrgMap();
                    mResultMap = data.getResultMap();
                    // The related-article search starts before the views are filled. Its query is
                    // this article's title.
                    loadLikeContent(mResultMap.getTitle());
                    // A translationType of "1" or "2" picks the label; any other value leaves the
                    // company text as it was.
                    if (mResultMap.getTranslationType().equals("1")) {
                        mCompany.setText(getString(R.string.machine_translation));
                    } else if (mResultMap.getTranslationType().equals("2")) {
                        mCompany.setText(getString(R.string.human_translation));
                    }
                    // If the article is already in the app language, the toggle chips, the
                    // translation label and translate_view are hidden. Otherwise the left chip
                    // shows the app language name and the right chip shows the article's language
                    // name. Languages other than cn, en and fr leave the right chip blank.
                    if (LanguageInfo.getLanguageId().equals(mResultMap.getLanguageId())) {
                        mPresent_en.setVisibility(View.GONE);
                        mPresent_cn.setVisibility(View.GONE);
                        mCompany.setVisibility(View.GONE);
                        setViewVisibility(R.id.translate_view, View.GONE);
                    } else {
                        mPresent_en.setVisibility(View.VISIBLE);
                        mPresent_cn.setVisibility(View.VISIBLE);
                        mCompany.setVisibility(View.VISIBLE);
                        setViewVisibility(R.id.translate_view, View.VISIBLE);
                        mPresent_en.setText(LanguageInfo.getLanguageName());
                        String vLanguageId = mResultMap.getLanguageId();
                        String vLanguageName = "";
                        if ("cn".equals(vLanguageId)) {
                            vLanguageName = "简体中文";
                        } else if ("en".equals(vLanguageId)) {
                            vLanguageName = "English";
                        } else if ("fr".equals(vLanguageId)) {
                            vLanguageName = "Français";
                        }
                        mPresent_cn.setText(vLanguageName);
                    }
                    // Only 0 shows the empty icon; any other value shows the favorited icon.
                    if (mResultMap.getIsFavorite() == 0) {
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    } else {
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }
                    mNews_title.setText(mResultMap.getTitle());
                    // The server time is parsed with the pattern yyyy/MM/dd HH:mm:ss, then
                    // TimeUtil turns the resulting date into display text.
                    String format = TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(mResultMap.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), mActivity);
                    mTv_releaseTime.setText(format);
                    mIsFavorite = mResultMap.getIsFavorite();
                    // JavaScript must be enabled for both the sizing script and the tap script.
                    // The bridge is registered before the load, so the injected handlers can reach
                    // it.
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    mWebView.getSettings().setBlockNetworkImage(false);
                    mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    mWebView.addJavascriptInterface(new JavascriptInterface(), "HtmlContentActivity");
                    // Loaded as inline HTML with a null base URL, with the sizing script placed
                    // ahead of the article body.
                    mWebView.loadDataWithBaseURL(null, varjs + mResultMap.getContent(), "text/html", "UTF-8", null);
                    // After each page finishes loading, jsimg attaches a click handler to every
                    // img that forwards its src to startPhotoActivity.
                    mWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            mWebView.loadUrl("javascript:(" + jsimg + ")()");
                        }
                    });
                    tv_feedback.setText(mActivity.getString(R.string.feed_back));
                    recommend.setText(mActivity.getString(R.string.recommend));
                    // The leading space separates the value from the label beside it in the
                    // layout.
                    mTv_source.setText(" " + mResultMap.getInfoSourceName());
                    mTv_region.setText(" " + mResultMap.getCountryCityName());
                    List<SortNewsDetailsBean.ResultMapDTO.ImgListDTO> imgList = mResultMap.getImgList();
                    if (imgList != null) {
                        // Exactly one image goes to the header ImageView. Any other count,
                        // including zero, hides the header and builds grid items; for example,
                        // three images become three LoadImgBean entries, each with 0 as its second
                        // argument.
                        if (imgList.size() == 1) {
                            mAvatarImg.setVisibility(View.VISIBLE);
                            mSingleImg = new ArrayList<>();
                            String url = imgList.get(0).getImgPath();
                            mSingleImg.add(url);
                            GlideUtil.setDetailsPlaceholder(mActivity, url, mAvatarImg);
                        } else {
                            mAvatarImg.setVisibility(View.GONE);
                            mImgStr = new ArrayList<>();
                            for (int i = 0; i < imgList.size(); i++) {
                                SortNewsDetailsBean.ResultMapDTO.ImgListDTO bean = imgList.get(i);
                                mImgStr.add(new LoadImgBean(bean.getImgPath(), 0));
                            }
                        }
                        mGridAdapter.setGirlBeans(mImgStr);
                    }
                } else {
                    // With no detail data, the favorite and share buttons and the scroll content
                    // are hidden, and the error layout shows the empty-content message.
                    findViewById(R.id.iv_collection).setVisibility(View.GONE);
                    findViewById(R.id.iv_share).setVisibility(View.GONE);
                    findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
                    findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.msgTxt)).setText(R.string.empty_content);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Rebuilds the URL list from mImgStr, starts the viewer at the tapped position, and binds
        // it to the cell's parent RecyclerView using R.id.iv_avatar, so the viewer can match each
        // image to its thumbnail view.
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<String> avatarImg = new ArrayList<>();
                for (int j = 0; j < mImgStr.size(); j++) {
                    avatarImg.add(mImgStr.get(j).getImgPath());
                }
                final com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                builder.setSourceUrlList(avatarImg);
                mTransferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                mTransferee.show();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opening continues only when isFastClick returns true; otherwise the tap is
                // ignored.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                ResultListDTO dto = mAdapter.getData().get(position);
                // Opens a new instance of this screen for the tapped related article.
                invoke(dto.getArticlesId(), dto.getEsInfoId());
            }
        });
        mTransferee.setOnTransfereeStateChangeListener(new com.hitomi.tilibrary.transfer.Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Closing the viewer switches the status bar back to light mode.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // These extras are null when the screen was opened through the "type"/"param" path;
        // initData fills the ids in that case.
        mArticlesId = getIntent().getStringExtra("articlesId");
        mEsInfoId = getIntent().getStringExtra("esInfoId");
        // The viewer is tied to this activity, and every preview path in the class reuses it.
        mTransferee = com.hitomi.tilibrary.transfer.Transferee.getDefault(this);
        RecyclerView sort = findViewById(R.id.sort_recyclerView);
        RecyclerView grid = findViewById(R.id.grid_recyclerview);
        mWebView = findViewById(R.id.webView);
        mTv_releaseTime = findViewById(R.id.tv_releaseTime);
        mPresent_en = findViewById(R.id.present_en);
        // Each clickable view gets its own ClickProxy around this activity, so all taps end up in
        // onClick.
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mCompany = findViewById(R.id.company);
        mTv_source = findViewById(R.id.tv_source);
        mTv_region = findViewById(R.id.tv_region);
        mNews_title = findViewById(R.id.news_title);
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        tv_feedback = findViewById(R.id.tv_feedback);
        tv_feedback.setOnClickListener(new ClickProxy(this));
        recommend = findViewById(R.id.recommend);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_share).setOnClickListener(new ClickProxy(this));
        mGridAdapter = new RentingGridAdapter(mActivity);
        // Two columns laid out vertically.
        grid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        grid.setAdapter(mGridAdapter);
        // Starts with an empty list; loadLikeContent fills it after the detail arrives.
        mAdapter = new SortNewsAdapter(new ArrayList<>(), false);
        sort.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // When opened via the param path, back starts MainActivity in a new, cleared task instead
        // of returning to whatever was below.
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        int vId = v.getId();
        if (vId == R.id.tv_feedback) {
            // Feedback requires login and is sent for this article with type 1. A logged-in tap
            // before the detail has loaded does nothing.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap != null) {
                    FeedbackActivity.invoke(mArticlesId, 1, mResultMap.getUserId());
                }
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (vId == R.id.present_en) {
            if (mResultMap == null) {
                return;
            }
            // Left chip: shows the translated title and content again and re-registers the image
            // tap handler for the reloaded page. It then makes itself the red, selected chip and
            // turns the right chip gray.
            mNews_title.setText(mResultMap.getTitle());
            mWebView.loadDataWithBaseURL(null, varjs + mResultMap.getContent(), "text/html", "UTF-8", null);
            //页面加载完成后为图片注册点击事件
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    mWebView.loadUrl("javascript:(" + jsimg + ")()");
                }
            });
            mPresent_en.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
            mPresent_cn.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
        } else if (vId == R.id.present_cn) {
            // Right chip: shows the original title and content when present. If mOrgMap is null,
            // only the chip styling and page handler change, and the current content stays.
            if (mOrgMap != null) {
                mNews_title.setText(mOrgMap.getOrgTitle());
                mWebView.loadDataWithBaseURL(null, varjs + mOrgMap.getOrgContent(), "text/html", "UTF-8", null);
            }
            //页面加载完成后为图片注册点击事件
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    mWebView.loadUrl("javascript:(" + jsimg + ")()");
                }
            });
            mPresent_cn.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
            mPresent_en.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
        } else if (vId == R.id.avatarImg) {
            // Previews the single header image from mSingleImg.
            final com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
            builder.setSourceUrlList(mSingleImg);
            mTransferee.apply(builder.create()).show();
        } else if (vId == R.id.iv_back) {
            onBackPressed();
        } else if (vId == R.id.iv_share) {
            if (mResultMap == null) {
                return;
            }
            // The share popup reports a choice code. 1 requests a QR code and shows it through
            // ShowShareUtil. 2 requests a promote URL and copies it to the clipboard. 3 requests
            // the same URL and opens the system share chooser. Any other code does nothing.
            com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            BasePopupView custom = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                @Override
                public void onSelect(int numberCode) {
                    switch (numberCode) {
                        case 1:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCodeSort(1, mResultMap.getArticlesId(), mEsInfoId));
                                    return ApiUtils.getApiService().generateAppPromoteQrCode(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> t) {
                                    QrCodeShareBean qrBean = t.customData;
                                    if (qrBean != null) {
                                        ShowShareUtil.show(mActivity, qrBean);
                                    }
                                }
                            });
                            break;
                        case 2:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCodeSort(1, mResultMap.getArticlesId(), mEsInfoId));
                                    return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> t) {
                                    QrCodeShareBean qrBean = t.customData;
                                    if (qrBean != null) {
                                        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // The label only names the clip; the clipboard content is
                                        // the URL alone.
                                        ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip", qrBean.getUrl());
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                    }
                                }
                            });
                            break;
                        case 3:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCodeSort(1, mResultMap.getArticlesId(), mEsInfoId));
                                    return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> t) {
                                    QrCodeShareBean qrBean = t.customData;
                                    if (qrBean != null) {
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TITLE, qrBean.getTitle());
                                        // The title and URL are joined with no separator in the
                                        // shared text.
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, qrBean.getTitle() + qrBean.getUrl());
                                        // The share intent is started with FLAG_ACTIVITY_NEW_TASK.
                                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(Intent.createChooser(shareIntent, "Share"));
                                    }
                                }
                            });
                            break;
                        default:
                    }
                }
            });
            // The popup is attached to the XPopup builder before it is shown.
            popupBuilder.asCustom(custom);
            custom.show();
        } else if (vId == R.id.iv_collection) {
            if (mResultMap == null) {
                return;
            }
            // The current flag chooses whether to add or cancel the favorite. The icon and flag
            // change only in the success callback, and the toast shows the server's message.
            if (mIsFavorite == 0) {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        String uid = LoginInfoUtil.getUid();
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(uid, mResultMap.getArticlesId(), 1, mEsInfoId));
                        return ApiUtils.getApiService().insertFavorite(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> t) {
                        Toast.makeText(mActivity, t.message, Toast.LENGTH_SHORT).show();
                        mIsFavorite = 1;
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }
                });
            } else {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        String uid = LoginInfoUtil.getUid();
                        // The cancel call takes arrays, so this article's two ids are each wrapped
                        // in a one-element array.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite(uid, new String[]{mResultMap.getArticlesId()}, new String[]{mEsInfoId}));
                        return ApiUtils.getApiService().cancelModuleMyFavorite(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> t) {
                        Toast.makeText(mActivity, t.message, Toast.LENGTH_SHORT).show();
                        mIsFavorite = 0;
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the viewer after the base class has finished its own teardown.
        mTransferee.destroy();
    }

    @Override
    public int getContentView() {
        // Layout that initView and initData read their view ids from.
        return R.layout.activity_sort_news_details;
    }

    private void loadLikeContent(String name) {
        // Searches articles using the detail title as the query, and fills the related list under
        // the detail.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SortNewsBean>() {
            @Override
            public Observable<? extends BaseResult<? extends SortNewsBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchArticles(name, null, 1, 10, 1));
                return ApiUtils.getApiService().searchArticles(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<SortNewsBean>() {
            @Override
            public void onSuccess(BaseResult<? extends SortNewsBean> t) {
                // The empty view is set only once a response arrives. If customData is null, the
                // list stays empty and the empty view shows.
                mAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
                SortNewsBean data = t.customData;
                if (data != null) {
                    mAdapter.setList(data.getResultList());
                }
            }
        });
    }

}
