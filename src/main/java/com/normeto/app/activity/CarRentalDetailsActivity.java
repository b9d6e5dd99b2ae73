/*
 * Shows the details of one car-rental listing, lets the user act on it, and lists related listings
 * below it. initView binds the views and reads the listing id and area from the intent, then
 * initData may take the id from a "param" extra and requests the listing detail. A successful
 * detail response fills the header, labels, contact rows and photos, and starts a keyword search
 * for related listings. Click handlers for the translation toggle, favorite, chat, share, phone
 * reveal, feedback and publisher page all read the loaded mOrgMap/mResultMap, and most return
 * early while those are still null. A Transferee viewer opens the photos full screen.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.CarRentalAdapter;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.CarRentalBean;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.popup.RightAttachPopup;
import com.normeto.app.popup.ShareBottomPopup;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.ShowShareUtil;
import com.normeto.app.utils.SubStringContentUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.FlowLayout;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import androidx.core.content.ContextCompat;

import okhttp3.RequestBody;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import com.vansz.glideimageloader.GlideImageLoader;

import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import com.bumptech.glide.request.target.SimpleTarget;

import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

import com.bumptech.glide.request.transition.Transition;

/**
 * Handles clicks through onClick and long presses on the three phone rows through onLongClick,
 * both keyed on the view id.
 */
@SuppressLint("SetTextI18n")
public class CarRentalDetailsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private ImageView mAvatar;
    private ImageView mAvatarImg;

    private TextView mCarRent_title;
    private TextView mCarRent_price;
    private TextView mCarRent_unit;
    private FlowLayout mFlowLayout;
    private TextView mTv_energyType;
    private TextView mCarRent_city;
    private TextView mCarRent_location;
    private TextView mLand_name;
    private TextView mTv_brandType;
    private TextView mLand_company;
    private TextView mTv_name;
    private TextView mTv_email;
    private LinearLayout mLl_phone2, mLl_phone3;
    private TextView mTv_call1, mTv_call2, mTv_call3;
    private TextView mTv_transType;
    private TextView mPresent_en;
    private TextView mPresent_cn;
    private TextView mTv_content;
    private TextView mTv_refreshTime;
    private ImageView mIv_collection;
    private ImageView mIv_phone;
    private ImageView mIv_driver;
    private ImageView mIv_oil;
    private ImageView mIv_tolls;
    private TextView mTv_driver;
    private TextView mTv_oil;
    private TextView mTv_tolls;

    /**
     * Photos shown in the two-column grid. Filled only when the listing has more than two images,
     * since the first image is used as the header picture.
     */
    private List<LoadImgBean> mImgStr;

    private CarRentalAdapter mCarRentalAdapter;
    private RentingGridAdapter mGridAdapter;
    private Transferee mTransferee;

    private RoundedImageView mAvatarHead;

    /**
     * Optional area id read from the "areaId" extra and sent with the detail request. It is null
     * when the one-argument invoke started the screen.
     */
    private String areaId;
    /**
     * Listing id used by the detail request and the chat link. It comes from the "usedCarId"
     * extra, or from the "param" extra when initData finds a "carRental" type.
     */
    private String mUsedCarId;
    /**
     * Set when the screen was opened with type "carRental". onBackPressed then opens MainActivity
     * in a cleared task instead of just finishing.
     */
    private boolean mAppMain;
    /**
     * Location row, hidden by the detail callback when the listing has no location.
     */
    private View location;
    /**
     * Original-language title and content, shown by the present_cn toggle. Null until the detail
     * request succeeds.
     */
    private CarRentalBean.OrgMapDTO mOrgMap;
    /**
     * Listing as served in the user's language, used by almost every click handler. Null until the
     * detail request succeeds, so the handlers check it first.
     */
    private CarRentalBean.ResultMapDTO mResultMap;
    /**
     * Local favorite state, 0 meaning not favorited. It is seeded from the detail response and
     * flipped only in the success callbacks of the add and cancel requests.
     */
    private int mIsFavorite;

    /**
     * Fixed paging values for the related-listings search: page 1 with up to 10 results.
     */
    private final int page = 1;
    private final int pageSize = 10;
    /**
     * Holds the single extra image when the listing has exactly two images, and feeds the viewer
     * opened from avatarImg.
     */
    private List<String> mSingleImg;

    /**
     * Starts this screen for a listing without an area id, so areaId stays null in the detail
     * request. Related-listing clicks use this overload.
     */
    public static void invoke(String usedCarId) {
        Bundle bundle = new Bundle();
        bundle.putString("usedCarId", usedCarId);
        ActivityUtils.startActivity(bundle, CarRentalDetailsActivity.class);
    }

    /**
     * Starts this screen for a listing together with an area id that is passed to the detail
     * request.
     */
    public static void invoke(String usedCarId, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("usedCarId", usedCarId);
        bundle.putString("areaId", areaId);
        ActivityUtils.startActivity(bundle, CarRentalDetailsActivity.class);
    }

    /**
     * Common viewer settings shared by all photo viewers: a pie progress indicator, a numeric page
     * index and Glide loading on the application context. Callers add the URL list, the long-press
     * handler and the binding.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());
        builder.setImageLoader(GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    /**
     * Works out the final listing id and requests the detail. Views and mUsedCarId must already
     * have been set by initView, because the callback writes straight into the view fields.
     */
    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            // The "carRental" type marks the screen as opened from outside the normal in-app flow,
            // which changes what back does.
            if (type != null && type.equals("carRental")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null) {
                    // The "param" extra is split on "-" and the second part taken as the id; a
                    // value without a "-" or a missing "param" leaves mUsedCarId as read from
                    // "usedCarId" in initView.
                    String[] split = param.split("-");
                    if (split.length > 1) {
                        mUsedCarId = split[1];
                    }
                }
                // Set even when "param" is missing or has no "-", so back still goes to
                // MainActivity in those cases.
                mAppMain = true;
            }
        }

        // Detail request for mUsedCarId and areaId. A null customData takes the else branch and
        // switches the page to an empty-content state.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<CarRentalBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CarRentalBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchCarRentalDetailById(mUsedCarId, areaId));
                return ApiUtils.getApiService().searchCarRentalDetailById(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<CarRentalBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CarRentalBean> result) {
                CarRentalBean customData = result.customData;
                if (customData != null) {
                    mOrgMap = customData.getOrgMap();
                    mResultMap = customData.getResultMap();

                    // Labels the translation kind: "1" is machine and "2" is human. Any other
                    // value leaves the label text unchanged.
                    if (mResultMap.getTranslationType().equals("1")) {
                        mTv_transType.setText(getString(R.string.machine_translation));
                    } else if (mResultMap.getTranslationType().equals("2")) {
                        mTv_transType.setText(getString(R.string.human_translation));
                    }

                    // With no mail the email row is removed. Otherwise the masked address is shown
                    // until the phone button reveals the full one.
                    if (TextUtils.isEmpty(mResultMap.getMail())) {
                        setViewVisibility(R.id.email_view, View.GONE);
                    } else {
                        mTv_email.setText(mResultMap.getHideMail());
                    }

                    // When the listing's language matches the app language, the translate toggle
                    // and its label are hidden, since there is nothing to switch between.
                    if (LanguageInfo.getLanguageId().equals(mResultMap.getLanguageId())) {
                        mPresent_en.setVisibility(View.INVISIBLE);
                        mPresent_cn.setVisibility(View.INVISIBLE);
                        mTv_transType.setVisibility(View.INVISIBLE);
                        setViewVisibility(R.id.translate_view, View.GONE);
                    } else {
                        mPresent_en.setVisibility(View.VISIBLE);
                        mPresent_cn.setVisibility(View.VISIBLE);
                        mTv_transType.setVisibility(View.VISIBLE);
                        setViewVisibility(R.id.translate_view, View.VISIBLE);
                        // The left toggle carries the app language name and shows the translated
                        // text in mResultMap.
                        mPresent_en.setText(LanguageInfo.getLanguageName());

                        // The right toggle names the listing's source language. Only "cn", "en"
                        // and "fr" are mapped; any other id leaves the label empty.
                        String lan = "";
                        String languageId = mResultMap.getLanguageId();
                        if ("cn".equals(languageId)) {
                            lan = "简体中文";

                        } else if ("en".equals(languageId)) {
                            lan = "English";

                        } else if ("fr".equals(languageId)) {
                            lan = "Français";
                        }

                        mPresent_cn.setText(lan);
                    }

                    // Related listings are searched by this listing's title, so that request
                    // starts only after the detail has arrived.
                    loadLikeContent(mResultMap.getTitle());

                    mCarRent_title.setText(mResultMap.getTitle());

                    // The price goes through a String into BigDecimal so toPlainString never
                    // prints an exponent. For example, "1.5E4" becomes "15000" before
                    // DataUtils.dataFormat formats it.
                    BigDecimal totalPrice = new BigDecimal(mResultMap.getTotalPrice() + "");
                    mCarRent_price.setText(DataUtils.dataFormat(totalPrice.toPlainString()));

                    // Unit text is the currency flag, a slash and the billing cycle. A flag of "$"
                    // with a cycle of "month" gives "$/month".
                    mCarRent_unit.setText(mResultMap.getMoneyUnitFlag() + "/" + mResultMap.getBillingCycle());
                    mCarRent_city.setText(mResultMap.getCountryCityName());
                    mTv_energyType.setText(mResultMap.getEnergy());

                    if (TextUtils.isEmpty(mResultMap.getLocation())) {
                        location.setVisibility(View.GONE);
                    }
                    // Appends the location to whatever text the layout already put in this view,
                    // so the layout's label stays in front.
                    mCarRent_location.setText(mCarRent_location.getText() + mResultMap.getLocation());
                    mLand_name.setText(mResultMap.getPetName());
                    mLand_company.setText(mResultMap.getEntName());
                    mTv_name.setText(mResultMap.getContacts());
                    mTv_email.setText(mResultMap.getHideMail());
                    mTv_content.setText(mResultMap.getContent());
                    mTv_refreshTime.setText(mResultMap.getRefreshTime());
                    mIsFavorite = mResultMap.getIsFavorite();
                    mTv_brandType.setText(mResultMap.getBrand());

                    // Each included-cost flag picks a no or yes icon and a grey or dark text
                    // color, with 0 meaning not included.
                    int hasDriver = mResultMap.getHasDriver();
                    mIv_driver.setImageResource(hasDriver == 0 ? R.mipmap.ic_no : R.mipmap.ic_yes);
                    mTv_driver.setTextColor(hasDriver == 0 ? getResources().getColor(R.color.color_divider_9) : getResources().getColor(R.color.color_constant_3));
                    int hasFuelCosts = mResultMap.getHasFuelCosts();
                    mIv_oil.setImageResource(hasFuelCosts == 0 ? R.mipmap.ic_no : R.mipmap.ic_yes);
                    mTv_oil.setTextColor(hasFuelCosts == 0 ? getResources().getColor(R.color.color_divider_9) : getResources().getColor(R.color.color_constant_3));
                    int hasTolls = mResultMap.getHasTolls();
                    mIv_tolls.setImageResource(hasTolls != 0 ? R.mipmap.ic_yes : R.mipmap.ic_no);
                    mTv_tolls.setTextColor(hasTolls == 0 ? getResources().getColor(R.color.color_divider_9) : getResources().getColor(R.color.color_constant_3));

                    // Shows masked numbers first. Rows two and three appear only for two or three
                    // numbers, and sizes outside 1–3 change nothing. Long press stays disabled
                    // until iv_phone shows the real numbers.
                    List<String> hidePhoneList = mResultMap.getHidePhoneList();
                    if (hidePhoneList != null) {
                        switch (hidePhoneList.size()) {
                            case 3:
                                mLl_phone2.setVisibility(View.VISIBLE);
                                mLl_phone3.setVisibility(View.VISIBLE);
                                mTv_call1.setText(hidePhoneList.get(0));
                                mTv_call2.setText(hidePhoneList.get(1));
                                mTv_call3.setText(hidePhoneList.get(2));
                                break;
                            case 2:
                                mLl_phone2.setVisibility(View.VISIBLE);
                                mTv_call1.setText(hidePhoneList.get(0));
                                mTv_call2.setText(hidePhoneList.get(1));
                                break;
                            case 1:
                                mTv_call1.setText(hidePhoneList.get(0));
                                break;
                        }
                    }

                    // The collection icon mirrors isFavorite from the server. Later toggles update
                    // it through mIsFavorite.
                    if (mResultMap.getIsFavorite() == 0) {
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    } else {
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }

                    // Adds one small blue, centered, padded TextView per label to the flow layout,
                    // which wraps them into lines.
                    List<CarRentalBean.ResultMapDTO.LabelListDTO> labelList = mResultMap.getLabelList();
                    for (int i = 0; i < labelList.size(); i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setText(labelList.get(i).getName());
                        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_blue));
                        textView.setTextSize(10);
                        textView.setPadding(10, 5, 10, 5);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.label_style_bg);
                        mFlowLayout.addView(textView);
                    }

                    // The header picture is the listing's imgPath, and the round avatar is the
                    // publisher's.
                    GlideUtil.setDetailsPlaceholder(mActivity, mResultMap.getImgPath(), mAvatar);

                    GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatarHead);

                    // The first image is skipped because it is the header. With 4 images,
                    // subList(1, 4) leaves 3, which go to the grid. With 2 images it leaves 1,
                    // which is shown in avatarImg instead.
                    if (mResultMap.getImgList().size() > 1) {
                        List<CarRentalBean.ResultMapDTO.ImgListDTO> imgList = mResultMap.getImgList().subList(1, mResultMap.getImgList().size());
                        if (imgList.size() == 1) {
                            mAvatarImg.setVisibility(View.VISIBLE);
                            mSingleImg = new ArrayList<>();
                            String imgPath = imgList.get(0).getImgPath();
                            mSingleImg.add(imgPath);
                            // Loads into a SimpleTarget and sets the drawable by hand, showing
                            // ic_error when loading fails.
                            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mActivity)
                                    .load(imgPath).error(R.drawable.ic_error);
                            SimpleTarget<Drawable> drawableSimpleTarget = new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    mAvatarImg.setImageDrawable(resource);
                                }
                            };
                            drawableRequestBuilder.into(drawableSimpleTarget);

                        } else {
                            // The single-image view is hidden and the remaining images become grid
                            // entries with a 0.0f second value.
                            mAvatarImg.setVisibility(View.GONE);
                            mImgStr = new ArrayList<>();
                            for (int i = 0; i < imgList.size(); i++) {
                                CarRentalBean.ResultMapDTO.ImgListDTO imgListDTO = imgList.get(i);
                                mImgStr.add(new LoadImgBean(imgListDTO.getImgPath(), 0.0f));
                            }
                        }
                    }
                    // mImgStr is assigned only in the multi-image branch. With zero or one extra
                    // image the adapter receives whatever the field already holds, which is null
                    // on a first load.
                    mGridAdapter.setGirlBeans(mImgStr);

                } else {
                    // Empty response: hides the favorite and share buttons and the content, and
                    // shows the error layout with the empty-content message.
                    findViewById(R.id.iv_collection).setVisibility(View.GONE);
                    findViewById(R.id.iv_share).setVisibility(View.GONE);
                    findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
                    findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.msgTxt)).setText(R.string.empty_content);
                }
            }
        });
    }

    /**
     * Wires the photo grid, the related-listings list and the viewer's dismiss callback. Both
     * adapters must already exist, which initView provides.
     */
    @Override
    public void initListener() {
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Rebuilds the URL list from mImgStr in grid order, so position maps to the same
                // photo in the viewer.
                ArrayList<String> imgShow = new ArrayList<>();
                for (int i = 0; i < mImgStr.size(); i++) {
                    imgShow.add(mImgStr.get(i).getImgPath());
                }

                TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                builder.setSourceUrlList(imgShow);
                // Binding to the grid's RecyclerView with R.id.iv_avatar lets the viewer find each
                // thumbnail inside the grid items.
                mTransferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                mTransferee.show();
            }
        });

        mCarRentalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Continues only when SystemUtil.isFastClick() returns true; otherwise the tap is
                // ignored.
                if (!SystemUtil.isFastClick()) {
                    return;
                }

                // Opens a new details screen for the tapped related listing, stacked on top of
                // this one.
                String carRentalId = mCarRentalAdapter.getData().get(position).getCarRentalId();
                CarRentalDetailsActivity.invoke(carRentalId);
            }
        });

        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Restores light status-bar mode after the full-screen viewer closes.
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    @Override
    public void initView() {
        // Makes the status bar transparent so the header picture can extend behind it.
        BarUtils.transparentStatusBar(mActivity);

        // Reads the default id and area here. initData may replace the id with the one in "param".
        mUsedCarId = getIntent().getStringExtra("usedCarId");
        areaId = getIntent().getStringExtra("areaId");
        // One viewer instance per screen, reused by every photo click and released in onDestroy.
        mTransferee = Transferee.getDefault(this);

        RecyclerView recyclerView = findViewById(R.id.rentalDetails_recyclerView);
        RecyclerView gridRecyclerView = findViewById(R.id.grid_recyclerview);
        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));
        mCarRent_title = findViewById(R.id.carRent_title);
        mCarRent_price = findViewById(R.id.carRent_price);
        mCarRent_unit = findViewById(R.id.carRent_unit);
        mFlowLayout = findViewById(R.id.flowLayout);
        mTv_energyType = findViewById(R.id.tv_energyType);
        mCarRent_city = findViewById(R.id.carRent_city);
        mCarRent_location = findViewById(R.id.carRent_location);
        mLand_name = findViewById(R.id.land_name);
        mTv_brandType = findViewById(R.id.tv_brandType);
        mLand_company = findViewById(R.id.land_company);
        mTv_name = findViewById(R.id.tv_name);
        mTv_email = findViewById(R.id.tv_email);
        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);
        mTv_call1 = findViewById(R.id.tv_call1);
        // Long press is registered but disabled, so masked numbers cannot open the number popup
        // until iv_phone enables it.
        mTv_call1.setOnLongClickListener(this);
        mTv_call1.setLongClickable(false);
        mTv_call2 = findViewById(R.id.tv_call2);
        mTv_call2.setOnLongClickListener(this);
        mTv_call2.setLongClickable(false);
        mTv_call3 = findViewById(R.id.tv_call3);
        mTv_call3.setOnLongClickListener(this);
        mTv_call3.setLongClickable(false);
        mTv_transType = findViewById(R.id.tv_transType);
        mPresent_en = findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        mTv_content = findViewById(R.id.tv_content);
        mTv_refreshTime = findViewById(R.id.tv_refreshTime);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_chat).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_share).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(new ClickProxy(this));
        mIv_driver = findViewById(R.id.iv_driver);
        mIv_oil = findViewById(R.id.iv_Oil);
        mIv_tolls = findViewById(R.id.iv_Tolls);
        mTv_driver = findViewById(R.id.tv_driver);
        mTv_oil = findViewById(R.id.tv_Oil);
        mTv_tolls = findViewById(R.id.tv_Tolls);
        mAvatarHead = findViewById(R.id.avatarHead);
        // The publisher avatar uses this activity directly as its listener, unlike the other
        // buttons, which go through ClickProxy.
        mAvatarHead.setOnClickListener(this);
        location = findViewById(R.id.location);

        mGridAdapter = new RentingGridAdapter(mActivity);
        // Two-column vertical staggered grid for the extra photos.
        gridRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gridRecyclerView.setAdapter(mGridAdapter);

        // The related list starts empty and is filled by loadLikeContent.
        mCarRentalAdapter = new CarRentalAdapter(new ArrayList<CarRentalBean.ResultListDTO>());
        recyclerView.setAdapter(mCarRentalAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the viewer created in initView.
        mTransferee.destroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_car_rental_details;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.present_en) {
            if (mResultMap == null) {
                return;
            }
            // Left toggle: shows the translated title and content and styles the left side as
            // selected and the right side as unselected.
            mCarRent_title.setText(mResultMap.getTitle());
            mTv_content.setText(mResultMap.getContent());
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));

        } else if (i == R.id.present_cn) {
            if (mOrgMap == null) {
                return;
            }
            // Shows the original-language title and content from mOrgMap; does nothing until the
            // detail load has succeeded.
            mCarRent_title.setText(mOrgMap.getOrgTitle());
            mTv_content.setText(mOrgMap.getOrgContent());
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));

        } else if (i == R.id.iv_back) {
            onBackPressed();

        } else if (i == R.id.avatar) {
            // Opens the header picture alone in the viewer. An empty path becomes "" so the list
            // still has one entry.
            if (mResultMap == null) {
                return;
            }
            List<String> imgShow = new ArrayList<>();
            imgShow.add(!TextUtils.isEmpty(mResultMap.getImgPath()) ? mResultMap.getImgPath() : "");

            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            builder.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
            builder.setSourceUrlList(imgShow);
            mTransferee.apply(builder.create()).show();

        } else if (i == R.id.avatarImg) {
            // Viewer for the single extra image. avatarImg is only visible when mSingleImg has
            // been filled.
            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            builder.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
            builder.setSourceUrlList(mSingleImg);
            mTransferee.apply(builder.create()).show();

        } else if (i == R.id.iv_collection) {
            if (mResultMap == null) {
                return;
            }
            // Adds or removes the favorite depending on mIsFavorite. The icon and state change
            // only after the server reports success, and the server message is shown as a toast.
            if (mIsFavorite == 0) {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), mResultMap.getCarRentalId(), 3, null));
                        return ApiUtils.getApiService().insertFavorite(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        ToastUtils.showShort(result.message);
                        mIsFavorite = 1;
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }
                });
            } else {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite
                                (LoginInfoUtil.getUid(), new String[]{mResultMap.getCarRentalId()}));

                        return ApiUtils.getApiService().cancelModuleMyFavorite(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        ToastUtils.showShort(result.message);
                        mIsFavorite = 0;
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    }
                });
            }
        } else if (i == R.id.iv_chat) {
            // Chat needs a login; otherwise the login screen opens. The chat gets the publisher's
            // id, title, shortened content, picture and price text, plus "3|" followed by
            // mUsedCarId, e.g. "3|abc".
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                ChatActivity.invoke(this, mResultMap.getUserMq(), true, mResultMap.getTitle(), SubStringContentUtil.subStringContent(mResultMap.getContent()), mResultMap.getImgPath(), DataUtils.dataFormat(new BigDecimal(mResultMap.getTotalPrice() + "").toPlainString()) + " " + mResultMap.getMoneyUnitFlag() + "/" + mResultMap.getBillingCycle(), 3 + "|" + mUsedCarId);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (i == R.id.iv_share) {
            // Share waits for the detail to load because every option needs the listing's
            // carRentalId.
            if (mResultMap == null) {
                return;
            }
            XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
            BasePopupView sharePopup = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                @Override
                public void onSelect(int index) {
                    // Index 1 requests a QR code and shows it, 2 copies a promotion URL to the
                    // clipboard, and 3 sends title and URL through the system share chooser. Other
                    // indexes do nothing.
                    switch (index) {
                        case 1:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(3, mResultMap.getCarRentalId()));
                                    return ApiUtils.getApiService().generateAppPromoteQrCode(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                    QrCodeShareBean customData = result.customData;
                                    if (customData != null) {
                                        ShowShareUtil.show(mActivity, customData);
                                    }
                                }
                            });
                            break;
                        case 2:
                            // Uses the same request parameters as the QR case but calls the URL
                            // endpoint.
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(3, mResultMap.getCarRentalId()));
                                    return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                    QrCodeShareBean customData = result.customData;
                                    if (customData != null) {
                                        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clipData = ClipData.newPlainText("HSFAppDemoClip", customData.getUrl());
                                        clipboardManager.setPrimaryClip(clipData);
                                        ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                    }
                                }
                            });
                            break;
                        case 3:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(3, mResultMap.getCarRentalId()));
                                    return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                    QrCodeShareBean customData = result.customData;
                                    if (customData != null) {
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TITLE, customData.getTitle());
                                        // The shared text is the title joined directly to the URL.
                                        // The title is also set as the chooser title extra.
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, customData.getTitle() + customData.getUrl());
                                        // NEW_TASK is set so the chooser can be started from this
                                        // context without relying on an existing task.
                                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(Intent.createChooser(shareIntent, "Share"));
                                    }
                                }
                            });
                            break;
                    }
                }
            });
            // Shows the share sheet built with the popup builder.
            popupBuilder.asCustom(sharePopup);
            sharePopup.show();
        } else if (i == R.id.iv_phone) {
            if (mResultMap == null) {
                return;
            }
            // Reveals the full mail in place of the masked one when it is non-empty.
            if (!TextUtils.isEmpty(mResultMap.getMail())) {
                mTv_email.setText(mResultMap.getMail());
            }
            List<String> phoneList = mResultMap.getPhoneList();
            if (phoneList != null) {
                // Replaces the masked numbers with the real ones and enables long press on exactly
                // the rows that received a number. Sizes outside 1–3 change nothing.
                switch (phoneList.size()) {
                    case 3:
                        mLl_phone2.setVisibility(View.VISIBLE);
                        mLl_phone3.setVisibility(View.VISIBLE);
                        mTv_call1.setText(phoneList.get(0));
                        mTv_call2.setText(phoneList.get(1));
                        mTv_call3.setText(phoneList.get(2));
                        mTv_call1.setLongClickable(true);
                        mTv_call2.setLongClickable(true);
                        mTv_call3.setLongClickable(true);
                        break;
                    case 2:
                        mLl_phone2.setVisibility(View.VISIBLE);
                        mTv_call1.setText(phoneList.get(0));
                        mTv_call2.setText(phoneList.get(1));
                        mTv_call1.setLongClickable(true);
                        mTv_call2.setLongClickable(true);
                        break;
                    case 1:
                        mTv_call1.setText(phoneList.get(0));
                        mTv_call1.setLongClickable(true);
                        break;
                }
            }
            // The reveal button is hidden afterwards; the screen keeps the real numbers until it
            // closes.
            mIv_phone.setVisibility(View.INVISIBLE);

        } else if (i == R.id.tv_feedback) {
            // Feedback needs a login. It sends the listing id, the constant 3 and the publisher's
            // user id.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                FeedbackActivity.invoke(mResultMap.getCarRentalId(), 3, mResultMap.getUserId());
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (i == R.id.avatarHead) {
            if (mResultMap == null) {
                return;
            }
            // Opens the publisher's page using the avatar, names and ids from the loaded detail.
            HomePageActivity.invoke(3, mResultMap.getAvatarPath(), mResultMap.getPetName(), mResultMap.getEntName(), mResultMap.getUserId(), mResultMap.getUserMq());
        }
    }

    /**
     * Long press on a revealed number opens a RightAttachPopup anchored to that row with the row's
     * current text.
     */
    @Override
    public boolean onLongClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_call1) {
            String phone = mTv_call1.getText().toString();

            XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
            // Each press builds a new popup, destroyed on dismiss, with no dimmed background and
            // attached to the pressed row.
            popupBuilder.isDestroyOnDismiss(true);
            popupBuilder.hasShadowBg(false);
            popupBuilder.atView(view);
            BasePopupView popupView = new RightAttachPopup(mActivity, phone);
            popupBuilder.asCustom(popupView);
            popupView.show();

        } else if (i == R.id.tv_call2) {
            String phone = mTv_call2.getText().toString();

            XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
            popupBuilder.isDestroyOnDismiss(true);
            popupBuilder.hasShadowBg(false);
            popupBuilder.atView(view);
            BasePopupView popupView = new RightAttachPopup(mActivity, phone);
            popupBuilder.asCustom(popupView);
            popupView.show();

        } else if (i == R.id.tv_call3) {
            String phone = mTv_call3.getText().toString();

            XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
            popupBuilder.isDestroyOnDismiss(true);
            popupBuilder.hasShadowBg(false);
            popupBuilder.atView(view);
            BasePopupView popupView = new RightAttachPopup(mActivity, phone);
            popupBuilder.asCustom(popupView);
            popupView.show();

        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void onBackPressed() {
        // When opened with type "carRental", back starts MainActivity in a new, cleared task, so
        // the user lands in the app's main screen instead of leaving. Otherwise the screen just
        // finishes.
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        // super.onBackPressed runs in both branches after the activity switch or finish.
        super.onBackPressed();
    }

    /**
     * Searches listings whose terms match keyWord, here this listing's title, and fills the
     * related list with the first page of results.
     */
    private void loadLikeContent(String keyWord) {
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<CarRentalBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CarRentalBean>> getObservable() {
                // Only the keyword, page 1, the value 1, pageSize 10 and a trailing 0 are set;
                // every other filter is null.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchCarRentalByTerms(
                        keyWord, null, null, null, null, null, null, page, 1, pageSize, null, null, 0));
                return ApiUtils.getApiService().searchCarRentalByTerms(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<CarRentalBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CarRentalBean> result) {
                // The empty view is set before the data so a result with no listings shows it. A
                // null customData leaves the list as it was.
                mCarRentalAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
                CarRentalBean bean = result.customData;
                if (bean != null) {
                    List<CarRentalBean.ResultListDTO> resultList = bean.getResultList();
                    mCarRentalAdapter.setList(resultList);
                }
            }
        });
    }
}
