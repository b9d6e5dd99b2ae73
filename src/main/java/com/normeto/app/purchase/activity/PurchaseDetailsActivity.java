/*
 * Shows one purchase listing and, below it, a paged list of other listings. On start, initData
 * requests the detail by serviceId and esInfoId. handleDetailResult then fills the header,
 * contact, translation and image views and starts the list request, which uses this listing's
 * title as a search term. The detail result sets resultMapDTO and mOrgMap; most click branches
 * read these and skip their work while they are still null. The page and isLoad fields are shared
 * between the refresh and load-more listeners and handleLikeContentResult. Clicks cover sharing,
 * toggling the favorite, revealing unmasked contacts, chat, feedback, the image viewer and
 * switching between translated and original text, and a long press on a phone row opens a popup
 * with that number.
 */
package com.normeto.app.purchase.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.activity.ChatActivity;
import com.normeto.app.activity.FeedbackActivity;
import com.normeto.app.activity.HomePageActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.PurchaseColectEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.popup.RightAttachPopup;
import com.normeto.app.popup.ShareBottomPopup;
import com.normeto.app.purchase.adapter.PurchaseItemAdapter;
import com.normeto.app.purchase.model.PurchaseBean;
import com.normeto.app.purchase.model.PurchaseDetailBean;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.ShowShareUtil;
import com.normeto.app.utils.SubStringContentUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.vansz.glideimageloader.GlideImageLoader;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.RequestBody;

import com.lxj.xpopup.XPopup.Builder;

import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PurchaseDetailsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private TextView mTv_content;
    private TextView mPresent_en, mPresent_cn;
    private TextView mTv_call1;
    private TextView mTv_call2;
    private TextView mTv_call3;
    private LinearLayout mLl_phone2;
    private LinearLayout mLl_phone3;
    private ImageView mIv_phone;
    private TextView mTv_transType;
    private Transferee mTransferee;
    private TextView detail_title;
    private PurchaseItemAdapter purchaseItemAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RentingGridAdapter mGridAdapter;
    private ImageView mAvatarImg;
    private ImageView mIv_collection;
    /**
     * Image paths for the two-column grid; filled by setView only when the listing has more than
     * one image, and read by the grid click listener to build the viewer's URL list.
     */
    private List<LoadImgBean> mImgStr;
    private List<String> mSingleImg;

    /**
     * True when the activity was opened with extras type "purchase"; onBackPressed then restarts
     * MainActivity in a fresh task instead of only finishing.
     */
    private boolean mAppMain;
    /**
     * Original-language title and content from the detail response; the present_cn click shows
     * these and does nothing while this is null.
     */
    private PurchaseDetailBean.OrgMapDTO mOrgMap;
    private View top_view;

    /**
     * Read from the intent in initView; initData may replace it with the second "-"-separated part
     * of the "param" extra before the detail request is built.
     */
    private String serviceId;
    private String esInfoId;
    /**
     * Null until the detail response arrives; click branches that need listing data check it
     * first, and buildLikeContentObservable takes its title from it.
     */
    private PurchaseDetailBean.ResultMapDTO resultMapDTO;
    /**
     * One-based page of the list below the detail; load-more increments it before requesting and
     * handleLikeContentResult steps it back when a load-more returns nothing.
     */
    private int page = 1;
    /**
     * Page size sent with each list request; handleLikeContentResult uses the same value, written
     * as 10, to decide that the last page was reached.
     */
    private final int pageSize = 10;
    /**
     * Set by load-more so the next result is appended rather than replacing the list. It is
     * cleared on any response and when a refresh starts.
     */
    private boolean isLoad = false;

    /**
     * Base image viewer configuration shared by the grid and the single image.
     */
    private TransferConfig.Builder getBuilder(){
        // Each call returns a new builder, so per-viewer settings such as the thumbnail index and
        // URL list set by one caller do not carry over to the next viewer.
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());
        builder.setImageLoader(GlideImageLoader.with(this.getApplicationContext()));
        return builder;
    }

    /**
     * Passes both ids as extras that initView reads back; the list item click also uses this to
     * open another instance of this screen for the chosen listing.
     */
    public static void invoke(String id, String esInfoId) {
        Bundle bundle = new Bundle();
        bundle.putString("serviceId", id);
        bundle.putString("esInfoId", esInfoId);
        ActivityUtils.startActivity(bundle, PurchaseDetailsActivity.class);
    }

    /**
     * Reads serviceId and esInfoId at the moment it is invoked, so the request sees any override
     * that initData applied from the "param" extra.
     */
    private Observable buildDetailObservable() {
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchDetailById(serviceId, esInfoId));
        return ApiUtils.getApiService().searchPurchaseDetailById(requestBody);
    }

    /**
     * A result without data gets the same error state as the request failure callback in initData:
     * collect and share buttons hidden, content replaced by the error layout with the empty
     * message, top bar fully opaque. Otherwise the steps run in order: mOrgMap is stored, setView
     * sets resultMapDTO, and then the list load starts, which needs resultMapDTO's title.
     */
    private void handleDetailResult(BaseResult result) {
        if (result.customData == null) {
            findViewById(R.id.iv_collection).setVisibility(View.GONE);
            findViewById(R.id.iv_share).setVisibility(View.GONE);
            findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
            findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
            findViewById(R.id.front_top_view).setAlpha(1.0f);
            ((TextView) findViewById(R.id.msgTxt)).setText(R.string.empty_content);
        } else {
            mOrgMap = ((PurchaseDetailBean) result.customData).getOrgMap();
            setView((PurchaseDetailBean) result.customData);
            loadLikeContent();
        }
    }

    /**
     * Precondition: resultMapDTO is set, because the search term is its title; page and pageSize
     * are read when the request is built, after the listeners have adjusted page.
     */
    private Observable buildLikeContentObservable() {
        RequestBody body = BaseRequestParams
                .hashMapParam(RequestParamsUtils
                        .searchPurchaseByTerms(null, resultMapDTO.getTitle(),1, page, pageSize, null, 0));

        return ApiUtils.getApiService().searchPurchaseByTerms(body);
    }

    /**
     * Settles the paging state for every response. When the data or its list is null, a first page
     * clears the list, and a load-more rolls page back so the next pull asks for the same page
     * again. For example, if page 3 comes back empty, page returns to 2 and the next load-more
     * requests 3 once more.
     */
    private void handleLikeContentResult(BaseResult result) {
        PurchaseBean data = (PurchaseBean) result.customData;
        // The empty view is set before any setList, so an empty first page shows it.
        purchaseItemAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
        if (data == null || data.getResultList() == null) {
            if (page == 1) {
                purchaseItemAdapter.setList(null);
            }
            if (isLoad) {
                page--;
                isLoad = false;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        List<PurchaseBean.ResultListDTO> dataList = data.getResultList();

        // A short page is taken as the end. For example, 7 rows show the no-more-data footer,
        // while exactly 10 rows leave load-more enabled even if the next page turns out empty.
        if (dataList.size() < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mRefreshLayout.finishRefresh();
        // isLoad tells whether to append the rows after the current ones or replace the list; it
        // is cleared here so a later refresh response replaces the list.
        if (isLoad) {
            purchaseItemAdapter.addData(dataList);
            isLoad = false;
        } else {
            purchaseItemAdapter.setList(dataList);
        }
    }

    @SuppressLint("DefaultLocale")
    private void setView(PurchaseDetailBean data) {

        resultMapDTO = data.getResultMap();

        // Only 1 switches to the filled icon; any other value keeps the icon from the layout.
        if (resultMapDTO.getIsFavorite() == 1) {
            mIv_collection.setImageResource(R.mipmap.ic_collection_blue);
        }
        // For example, 3 or fewer remaining days, such as 2, show the hot badge; 4 or more leave
        // its layout visibility unchanged.
        if (resultMapDTO.getValidDayNum().intValue() <= 3) {
            findViewById(R.id.hot).setVisibility(View.VISIBLE);
        }
        setTextString(R.id.detail_title, resultMapDTO.getTitle());
        setTextString(R.id.number, resultMapDTO.getNumber().toString());
        // The price text is the formatted number, a space, then the currency flag; the chat branch
        // in onClick builds the same string.
        setTextString(R.id.price, DataUtils.dataFormat(String.valueOf(resultMapDTO
                .getPrice())) + " " + resultMapDTO.getMoneyUnitFlag());
        setTextString(R.id.address, resultMapDTO.getCityName() + "-" + resultMapDTO.getLocation());
        setTextString(R.id.tv_content, resultMapDTO.getContent());
        setTextString(R.id.label, resultMapDTO.getTag());
        setTextString(R.id.last_time, " " + resultMapDTO.getValidDayNum().toString() + " ");
        setTextString(R.id.land_name, resultMapDTO.getPetName());
        setTextString(R.id.land_company, resultMapDTO.getEntName());
        setTextString(R.id.tv_name, resultMapDTO.getContacts());
        setTextString(R.id.tv_email, resultMapDTO.getHideMail());
        setTextString(R.id.tv_refreshTime, resultMapDTO.getReleaseTime());
        // Masked numbers. One to three entries fill that many rows and make rows two and three
        // visible as needed; an empty list or more than three entries match no case, so no row
        // text is set.
        List<String> list = resultMapDTO.getHidePhoneList();
        if (list != null) {
            switch (list.size()) {
                case 1:
                    mTv_call1.setText(list.get(0));
                    break;
                case 2:
                    mLl_phone2.setVisibility(View.VISIBLE);
                    mTv_call1.setText(list.get(0));
                    mTv_call2.setText(list.get(1));
                    break;
                case 3:
                    mLl_phone2.setVisibility(View.VISIBLE);
                    mLl_phone3.setVisibility(View.VISIBLE);
                    mTv_call1.setText(list.get(0));
                    mTv_call2.setText(list.get(1));
                    mTv_call3.setText(list.get(2));
                    break;
            }
        }

        // "1" shows the machine label and "2" the human label; any other value leaves the label
        // text unchanged.
        if (resultMapDTO.getTranslationType().equals("1")) {
            mTv_transType.setText(getString(R.string.machine_translation));
        } else if (resultMapDTO.getTranslationType().equals("2")) {
            mTv_transType.setText(getString(R.string.human_translation));
        }
        // The email row is hidden when the unmasked mail is empty; otherwise it keeps the masked
        // address.
        if (TextUtils.isEmpty(resultMapDTO.getMail())) {
            setViewVisibility(R.id.email_view, View.GONE);
        } else {
            setTextString(R.id.tv_email, resultMapDTO.getHideMail());
        }
        // content already in the user's language: hide the translation switch
        if (LanguageInfo.getLanguageId().equals(resultMapDTO.getLanguageId())) {
            mPresent_en.setVisibility(View.INVISIBLE);
            mPresent_cn.setVisibility(View.INVISIBLE);
            mTv_transType.setVisibility(View.INVISIBLE);
            setViewVisibility(R.id.translate_view, View.GONE);
        } else {
            mPresent_en.setVisibility(View.VISIBLE);
            mPresent_cn.setVisibility(View.VISIBLE);
            mTv_transType.setVisibility(View.VISIBLE);
            setViewVisibility(R.id.translate_view, View.VISIBLE);

            mPresent_en.setText(LanguageInfo.getLanguageName());
            String languageId = resultMapDTO.getLanguageId();
            String name = "";
            if ("cn".equals(languageId)) {
                name = "\u7b80\u4f53\u4e2d\u6587";
            } else if ("en".equals(languageId)) {
                name = "English";
            } else if ("fr".equals(languageId)) {
                name = "Fran\u00e7ais";
            }
            mPresent_cn.setText(name);
        }
        GlideUtil.setImageWithAvatarPlaceholder(mActivity, resultMapDTO.getAvatarPath(), findViewById(R.id.avatarHead));

        // One image goes into mAvatarImg through Glide, with an error drawable on failure, and the
        // grid list is not rebuilt. Two or more images hide mAvatarImg and become grid entries.
        if (resultMapDTO.getImgList() != null && resultMapDTO.getImgList().size() > 0) {
            if (resultMapDTO.getImgList().size() == 1) {
                mAvatarImg.setVisibility(View.VISIBLE);
                mSingleImg = new ArrayList<>();
                String path = resultMapDTO.getImgList().get(0).getImgPath();
                mSingleImg.add(path);
                RequestBuilder<Drawable> res = Glide.with(mActivity).load(path).error(R.drawable.ic_error);
                // The drawable is set only in onResourceReady, so mAvatarImg keeps its current
                // content until the load succeeds.
                res.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        mAvatarImg.setImageDrawable(resource);
                    }
                });
            } else {
                mAvatarImg.setVisibility(View.GONE);
                mImgStr = new ArrayList<>();
                for (int i = 0; i < resultMapDTO.getImgList().size(); i++) {
                    PurchaseDetailBean.ResultMapDTO.ImgListDTO bean = resultMapDTO.getImgList().get(i);
                    // Each grid entry takes the image path with 0 as its second argument.
                    LoadImgBean img = new LoadImgBean(bean.getImgPath(), 0);
                    mImgStr.add(img);
                }
            }
            mGridAdapter.setGirlBeans(mImgStr);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_purchase_details;
    }

    @Override
    public void initView() {
        // Makes the status bar transparent and pads the top bar below it, binds click targets and
        // views, and sets up the list below the detail and the image grid. The ids are read from
        // the intent here, before initData builds the detail request.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        mTransferee = Transferee.getDefault(this);
        top_view = findViewById(R.id.top_view);
        // Pads the top bar by the value from BarUtils.getStatusBarHeight() so the header sits below
        // that inset.
        top_view.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        top_view.findViewById(R.id.iv_share).setOnClickListener(new ClickProxy(this));
        top_view.findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        this.mIv_collection = top_view.findViewById(R.id.iv_collection);
        this.mIv_collection.setOnClickListener(new ClickProxy(this));
        this.serviceId = getIntent().getStringExtra("serviceId");
        this.esInfoId = getIntent().getStringExtra("esInfoId");
        findViewById(R.id.iv_phone).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_chat).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.avatarHead).setOnClickListener(new ClickProxy(this));

        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);
        mTv_call1 = findViewById(R.id.tv_call1);
        mTv_call1.setOnLongClickListener(this);
        // Long press stays off for all three rows until the iv_phone branch in onClick puts in the
        // unmasked numbers and turns it on for the filled rows.
        mTv_call1.setLongClickable(false);
        mTv_call2 = findViewById(R.id.tv_call2);
        mTv_call2.setOnLongClickListener(this);
        mTv_call2.setLongClickable(false);
        mTv_call3 = findViewById(R.id.tv_call3);
        mTv_call3.setOnLongClickListener(this);
        mTv_call3.setLongClickable(false);
        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(new ClickProxy(this));
        mTv_content = findViewById(R.id.tv_content);
        mPresent_en = findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        mTv_transType = findViewById(R.id.tv_transType);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Further pages load only when the user pulls up, never automatically at the end of the
        // list.
        mRefreshLayout.setEnableAutoLoadMore(false);
        purchaseItemAdapter = new PurchaseItemAdapter();
        recyclerView.setAdapter(purchaseItemAdapter);

        detail_title = findViewById(R.id.detail_title);


        RecyclerView mRecyclerView = findViewById(R.id.grid_recyclerview);
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));

        mGridAdapter = new RentingGridAdapter(mActivity);
        // Two-column vertical staggered grid for the listing's images.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mGridAdapter);
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("purchase")) {
                String param = (String) getIntent().getExtras().get("param");
                // the id is the second "-"-separated part of param
                if (param != null) {
                    // param must contain at least one "-"; for example "x-42" yields serviceId
                    // "42", while esInfoId keeps whatever the intent held.
                    serviceId = param.split("-")[1];
                }

                mAppMain = true;
            }
        }
        RequestUtil.request(mActivity,
                false,
                false,
                this::buildDetailObservable,
                this::handleDetailResult,
                (msg) -> {
                    findViewById(R.id.iv_collection).setVisibility(View.GONE);
                    findViewById(R.id.iv_share).setVisibility(View.GONE);
                    findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
                    findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.front_top_view).setAlpha(1.0f);
                    ((TextView) findViewById(R.id.msgTxt)).setText(R.string.empty_content);
                }
        );
    }

    @Override
    public void initListener() {
        // Opens the viewer on the tapped image, using mImgStr's paths and the tapped position as
        // the start index.
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < mImgStr.size(); i++) {
                    strings.add(mImgStr.get(i).getImgPath());
                }

                TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                builder.setSourceUrlList(strings);
                // The tapped view's parent is used as the RecyclerView, so the clicked view has to
                // be a direct child of the grid, with its image in R.id.iv_avatar.
                mTransferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                mTransferee.show();
            }
        });
        //SmartRefreshLayout
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page and clears isLoad, so the response replaces the list.
                page = 1;
                isLoad = false;
                loadLikeContent();
                // Ends the refresh animation at once; handleLikeContentResult also finishes it
                // when the response arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page and isLoad change before the request starts so the response is appended;
                // for example, after the first page, page becomes 2.
                mRefreshLayout.finishLoadMore();
                page++;
                isLoad = true;
                loadLikeContent();
            }
        });

        purchaseItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Continues only when SystemUtil.isFastClick() returns true; otherwise the tap is
                // ignored.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                PurchaseBean.ResultListDTO product = (PurchaseBean.ResultListDTO) adapter.getData().get(position);
                // Opens a new detail screen for the tapped row with its own purchase and index
                // ids.
                PurchaseDetailsActivity.invoke(product.getPurchaseId(), product.getEsInfoId());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When launched with type "purchase", MainActivity is started with NEW_TASK and CLEAR_TASK
        // so back lands on the main screen; otherwise the activity finishes. super.onBackPressed
        // runs after either branch.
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
        switch (v.getId()) {
            case R.id.iv_share:
                // Share popup. Position 1 requests a QR code and shows it through ShowShareUtil.
                // Position 2 requests a URL and copies it to the clipboard. Position 3 requests a
                // URL and opens the system share chooser. All three send the same arguments: 41
                // plus both ids.
                Builder builder = new Builder(mActivity);
                BasePopupView basePopupView = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                    @Override
                    public void onSelect(int position) {
                        switch (position) {
                            case 1:
                                RequestUtil.request(mActivity, false, false,
                                        () -> {
                                            RequestBody body = BaseRequestParams.hashMapParam(
                                                    RequestParamsUtils.generateAppPromoteQrCodeSort
                                                            (41, serviceId, esInfoId));
                                            return ApiUtils.getApiService().generateAppPromoteQrCode(body);
                                        },
                                        (result) -> {
                                            QrCodeShareBean bean = (QrCodeShareBean) result.customData;
                                            if (bean != null) {
                                                ShowShareUtil.show(mActivity, bean);
                                            }
                                        });
                                break;
                            case 2:
                                RequestUtil.request(mActivity, false, false,
                                        () -> {
                                            RequestBody body = BaseRequestParams.hashMapParam(
                                                    RequestParamsUtils.generateAppPromoteQrCodeSort
                                                            (41, serviceId, esInfoId));
                                            return ApiUtils.getApiService().generateAppPromoteUrl(body);
                                        },
                                        (result) -> {
                                            QrCodeShareBean bean = (QrCodeShareBean) result.customData;
                                            if (bean != null) {
                                                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                                // The text placed on the clipboard is the bare URL
                                                // from the response; the first argument is only the
                                                // clip label.
                                                ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip", bean.getUrl());
                                                cm.setPrimaryClip(mClipData);
                                                ToastUtils.showShort(mActivity.getString(com.normeto.app.R.string.copy_succeeded));
                                            }
                                        });

                                break;
                            case 3:
                                RequestUtil.request(mActivity, false, false,
                                        () -> {
                                            RequestBody body = BaseRequestParams.hashMapParam(
                                                    RequestParamsUtils.generateAppPromoteQrCodeSort
                                                            (41, serviceId, esInfoId));
                                            return ApiUtils.getApiService().generateAppPromoteUrl(body);
                                        },
                                        (result) -> {
                                            QrCodeShareBean bean = (QrCodeShareBean) result.customData;
                                            if (bean != null) {
                                                Intent share_intent = new Intent();
                                                share_intent.setAction(Intent.ACTION_SEND);
                                                share_intent.setType("text/plain");
                                                share_intent.putExtra(Intent.EXTRA_TITLE, bean.getTitle());
                                                // The shared text joins the title and URL with no
                                                // separator between them.
                                                share_intent.putExtra(Intent.EXTRA_TEXT, bean.getTitle() + bean.getUrl());
                                                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(Intent.createChooser(share_intent, "Share"));
                                            }
                                        });

                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.asCustom(basePopupView);
                basePopupView.show();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_collection:
                // Does nothing while the detail has not loaded.
                if (resultMapDTO == null) {
                    break;
                }
                // A value of 0 means not a favorite, so the add request is sent; any other value
                // sends the cancel request with single-element id arrays. The local flag and icon
                // change only in the success callbacks, so a failed request leaves the state as it
                // was.
                if (resultMapDTO.getIsFavorite() == 0) {
                    RequestUtil.request(mActivity,
                            false,
                            false,
                            () -> {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite
                                        (LoginInfoUtil.getUid(), serviceId, 41, esInfoId));
                                return ApiUtils.getApiService().insertFavorite(body);
                            },
                            (result) -> {
                                Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                                resultMapDTO.setIsFavorite(1);
                                mIv_collection.setImageResource(R.mipmap.ic_collection_blue);
                            }
                    );
                } else {
                    RequestUtil.request(mActivity,
                            false,
                            false,
                            () -> {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils
                                        .cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{
                                                serviceId}, new String[]{esInfoId}));
                                return ApiUtils.getApiService().cancelModuleMyFavorite(body);
                            },
                            (result) -> {
                                Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                                resultMapDTO.setIsFavorite(0);
                                mIv_collection.setImageResource(R.mipmap.ic_collection);
                                // After a successful cancel, an event with the purchase id is
                                // posted so other screens can react to the removal.
                                EventBusUtils.sendObject(new PurchaseColectEvent(resultMapDTO.getPurchaseId()));
                            }
                    );

                }
                break;
            case R.id.iv_phone:
                // Replaces the masked mail and phone numbers with the unmasked ones and turns on
                // long press only for rows that receive a number. The button then becomes
                // invisible, so the reveal happens once per screen.
                if (resultMapDTO == null) {
                    break;
                }
                //set data
                if (!TextUtils.isEmpty(resultMapDTO.getMail())) {
                    setTextString(R.id.tv_email, resultMapDTO.getMail());
                }

                List<String> list = resultMapDTO.getPhoneList();
                if (list != null) {
                    switch (list.size()) {
                        case 1:
                            mTv_call1.setText(list.get(0));
                            mTv_call1.setLongClickable(true);
                            break;
                        case 2:
                            // setLongClick enables rows one and two, and row three too when three
                            // views are passed.
                            setLongClick(mTv_call1, mTv_call2);
                            mLl_phone2.setVisibility(View.VISIBLE);
                            mTv_call1.setText(list.get(0));
                            mTv_call2.setText(list.get(1));
                            break;
                        case 3:
                            setLongClick(mTv_call1, mTv_call2, mTv_call3);
                            mLl_phone2.setVisibility(View.VISIBLE);
                            mLl_phone3.setVisibility(View.VISIBLE);
                            mTv_call1.setText(list.get(0));
                            mTv_call2.setText(list.get(1));
                            mTv_call3.setText(list.get(2));
                            break;
                    }
                }
                mIv_phone.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_chat:
                if (resultMapDTO == null) {
                    break;
                }
                // Chat requires login; otherwise the login screen opens. The last argument joins
                // 41 and serviceId with "|", so serviceId "123" gives "41|123".
                if (LoginInfoUtil.isLogin()) {
                    ChatActivity.invoke(this,
                            resultMapDTO.getUserMq(),
                            true,
                            resultMapDTO.getTitle(),
                            SubStringContentUtil.subStringContent(resultMapDTO.getContent()),
                            resultMapDTO.getImgPath(),
                            DataUtils.dataFormat(String.valueOf(resultMapDTO.getPrice())) +
                                    " " + resultMapDTO.getMoneyUnitFlag(),
                            "41" + "|" + serviceId);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }

                break;
            case R.id.tv_feedback:
                if (resultMapDTO == null) {
                    break;
                }
                if (LoginInfoUtil.isLogin()) {
                    // Feedback also requires login and is sent with serviceId, 41 and the poster's
                    // user id.
                    FeedbackActivity.invoke(serviceId, 41, resultMapDTO.getUserId());
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.avatarImg:
                if (resultMapDTO == null) {
                    break;
                }
                // The viewer gets exactly one URL, resultMapDTO's imgPath, which is replaced by an
                // empty string when it is empty.
                ArrayList<String> sourceUrlList = new ArrayList<>();
                sourceUrlList.add(TextUtils.isEmpty(resultMapDTO.getImgPath()) ? "" : resultMapDTO.getImgPath());
                TransferConfig.Builder viewerBuilder = getBuilder();
                viewerBuilder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                viewerBuilder.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
                viewerBuilder.setSourceUrlList(sourceUrlList);
                // opens the viewer with this single image
                mTransferee.apply(viewerBuilder.create()).show();
                break;
            case R.id.present_en:
                if (resultMapDTO == null) {
                    break;
                }
                // Shows the translated title and content from resultMapDTO and highlights the left
                // label while graying the right one.
                detail_title.setText(resultMapDTO.getTitle());
                mTv_content.setText(resultMapDTO.getContent());

                mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));

                mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
                mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
                break;
            case R.id.present_cn:
                // Returning here has the same effect as break, since nothing follows the switch.
                if (mOrgMap == null) {
                    return;
                }
                // Shows the original title and content from mOrgMap and highlights the right label
                // while graying the left one.
                detail_title.setText(mOrgMap.getOrgTitle());
                mTv_content.setText(mOrgMap.getOrgContent());

                mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));

                mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
                mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
                break;
            case R.id.avatarHead:
                if (resultMapDTO == null) {
                    break;
                }
                // Opens the poster's home page with the same 41 argument and the poster's name,
                // company and ids.
                HomePageActivity.invoke(
                        41,
                        resultMapDTO.getAvatarPath(),
                        resultMapDTO.getPetName(),
                        resultMapDTO.getEntName(),
                        resultMapDTO.getUserId(),
                        resultMapDTO.getUserMq());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Transferee viewer that initView created with getDefault.
        mTransferee.destroy();
    }

    private void setLongClick(TextView... tv) {
        // Expects two or three views: the first two are always enabled and a third only when
        // exactly three are passed.
        tv[0].setLongClickable(true);
        tv[1].setLongClickable(true);
        if (tv.length == 3) {
            tv[2].setLongClickable(true);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Each phone row opens a RightAttachPopup anchored at the pressed row with its current
        // text, without a shadow background and destroyed on dismiss. Returning false leaves the
        // long click unconsumed.
        switch (v.getId()) {
            case R.id.tv_call1:
                String phone = mTv_call1.getText().toString();
                Builder b = new Builder(mActivity);
                b.isDestroyOnDismiss(true).hasShadowBg(false).atView(v);
                BasePopupView s = new RightAttachPopup(mActivity, phone);
                b.asCustom(s);
                s.show();
                break;
            case R.id.tv_call2:
                String phone2 = mTv_call2.getText().toString();
                Builder b2 = new Builder(mActivity);
                b2.isDestroyOnDismiss(true).hasShadowBg(false).atView(v);
                BasePopupView s2 = new RightAttachPopup(mActivity, phone2);
                b2.asCustom(s2);
                s2.show();
                break;
            case R.id.tv_call3:
                String phone3 = mTv_call3.getText().toString();
                Builder b3 = new Builder(mActivity);
                b3.isDestroyOnDismiss(true).hasShadowBg(false).atView(v);
                BasePopupView s3 = new RightAttachPopup(mActivity, phone3);
                b3.asCustom(s3);
                s3.show();
                break;
        }
        return false;
    }

    private void loadLikeContent() {
        // The response goes to handleLikeContentResult, which finishes the refresh and load-more
        // states and settles page and isLoad.
        RequestUtil.request(mActivity,
                false,
                false,
                this::buildLikeContentObservable,
                this::handleLikeContentResult);
    }
}
