/*
 * Shows one visa-service listing. initView binds the views, adapters and image viewer and reads
 * the ids from the launching intent. initData may replace the id with one from a push-style
 * "param" extra, then fetches the detail record; the success callback fills every view and starts
 * a second search for related listings by title. The response is kept in mResultMap (displayed
 * text) and mOrgMap (original text), and each click handler that needs listing data breaks out
 * while mResultMap is still null. Back navigation either finishes or rebuilds the main screen,
 * depending on how the screen was launched.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.adapter.VisaServiceAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.model.VisaServiceBean;
import com.normeto.app.popup.RightAttachPopup;
import com.normeto.app.popup.ShareBottomPopup;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.core.content.ContextCompat;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import com.vansz.glideimageloader.GlideImageLoader;

import com.lxj.xpopup.XPopup;

import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.bumptech.glide.request.target.SimpleTarget;

import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

import com.bumptech.glide.request.transition.Transition;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 签证服务详情
 */
public class VisaServiceDetailsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Listing id sent with the detail request and in the chat extra. initView sets it from
     * "visaServicesId" and initData may replace it.
     */
    private String mVisaServicesId;
    /**
     * Adapter for the extra-image grid. It is given mImgStr after the detail load, and its item
     * clicks open the full-screen viewer.
     */
    private RentingGridAdapter mGridAdapter;
    /**
     * Optional area id from the intent, passed only to the detail request. It is null when the
     * one-argument invoke started the screen.
     */
    private String areaId;
    /**
     * Page number and page size for the related-listings search: the first page with size 10.
     * Nothing asks for later pages.
     */
    private final int page=1;
    private final int pageSize=10;
    private TextView mVisa_title, mVisa_city,mVisa_address,mVisa_cycle,mTv_name,mTv_email;
    private FlowLayout mFlowLayout;
    private TextView mPresent_en,mPresent_cn;
    private TextView mTv_content,mTv_refreshTime,mTv_transType; //内容
    private ImageView mAvatar,mIv_collection;
    private TextView mLand_name,mLand_company;
    /**
     * Local favorite flag, where 0 means not favorited. It is seeded from the response and flipped
     * only inside the success callbacks, so a second tap before the first request returns sends
     * the same request again.
     */
    private int mIsFavorite; //收藏
    /**
     * Full-screen image viewer shared by the grid, the single extra image and the main image. It
     * is created in initView and released in onDestroy.
     */
    private Transferee mTransferee;
    private RoundedImageView mAvatarHead;
    /**
     * One-entry URL list for the single-extra-image case. It is set only when the listing has
     * exactly two images and is read when mAvatarImg is tapped.
     */
    private List<String> mSingleImg;
    /**
     * Grid entries for listings with three or more images. The grid's item clicks read it back to
     * build the viewer's URL list.
     */
    private List<LoadImgBean> mImgStr;
    /**
     * 是否直接跳转至首页
     */
    private boolean mAppMain;
    private ImageView mIv_phone;
    private LinearLayout mLl_phone2,mLl_phone3;
    /**
     * Phone rows. They first show masked numbers with long-press disabled, then the real numbers
     * with long-press enabled after the iv_phone tap.
     */
    private TextView mTv_call1,mTv_call2,mTv_call3;
    /**
     * Displayed listing data. It is null until the detail request succeeds with a body and stays
     * null when the body is empty.
     */
    private VisaServiceBean.ResultMapDTO mResultMap;
    /**
     * Original title and content, shown by the present_cn side of the language toggle.
     */
    private VisaServiceBean.OrgMapDTO mOrgMap;
    private VisaServiceAdapter mVisaServiceAdapter;
    /**
     * Shows the one remaining image when the listing has exactly two images and is hidden when it
     * has three or more.
     */
    private ImageView mAvatarImg;

    @Override
    public int getContentView() {
        return R.layout.activity_visa_service_details;
    }

    @Override
    public void initData() {
        // Extras can be absent on a plain launch. In that case the id from initView is used
        // unchanged and mAppMain stays false.
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("visaServices")) {
                String param = (String) getIntent().getExtras().get("param");
                if (null != param) {
                    // A push-style launch passes "param" and this keeps only the text after the
                    // first hyphen. For example, "visaServices-42" gives the id "42". Anything
                    // after a second hyphen is dropped. This overrides the id that initView read
                    // from "visaServicesId", because initView runs first, unless the param has no
                    // hyphen.
                    String[] split = param.split("-");
                    if (split.length > 1) {
                        mVisaServicesId = split[1];
                    }
                }
                // Set for any "visaServices" launch, even one without a param, so back navigation
                // goes to the main screen.
                mAppMain = true;
            }
        }

        // The provider reads mVisaServicesId and areaId inside getObservable. The override above
        // has already run before the request is handed to RequestUtil.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<VisaServiceBean>() {
            @Override
            public Observable<? extends BaseResult<? extends VisaServiceBean>> getObservable() {
                String requestMap = RequestParamsUtils.searchVisaDetailById(mVisaServicesId,areaId);
                RequestBody requestParams = BaseRequestParams.hashMapParam(requestMap);
                return ApiUtils.getApiService().searchVisaDetailById(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<VisaServiceBean>() {
            @Override
            public void onSuccess(BaseResult<? extends VisaServiceBean> result) {
                // customData carries the parsed listing. When it is null, the else branch replaces
                // the page with the empty-content state.
                VisaServiceBean resultData = result.customData;
                if (resultData != null) {
                    mOrgMap = resultData.getOrgMap();
                    mResultMap = resultData.getResultMap();
                    // Translation label: "1" shows machine translation and "2" shows human
                    // translation. Any other value leaves the label's text as it was.
                    if (mResultMap.getTranslationType().equals("1")) {
                        mTv_transType.setText(getString(R.string.machine_translation));
                    } else if (mResultMap.getTranslationType().equals("2")) {
                        mTv_transType.setText(getString(R.string.human_translation));
                    }

                    // A null or empty mail hides the whole email row. Otherwise the masked mail is
                    // shown until iv_phone reveals the full address.
                    if (TextUtils.isEmpty(mResultMap.getMail())) {
                        setViewVisibility(R.id.email_view, View.GONE);
                    } else {
                        mTv_email.setText(mResultMap.getHideMail());
                    }

                    // When the listing's language matches the app language, the toggle and the
                    // translation label are hidden. Otherwise present_en shows the name
                    // LanguageInfo reports and present_cn shows the listing's language; for
                    // example, a listing with id "fr" puts "Français" on present_cn. Ids other
                    // than cn, en and fr leave present_cn blank.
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
                        mPresent_en.setText(LanguageInfo.getLanguageName());
                        String langId = mResultMap.getLanguageId();
                        String langStr = "";
                        if ("cn".equals(langId)) {
                            langStr = "简体中文";
                        } else if ("en".equals(langId)) {
                            langStr = "English";
                        } else if ("fr".equals(langId)) {
                            langStr = "Français";
                        }
                        mPresent_cn.setText(langStr);
                    }

                    // Related listings are searched by this title in a separate request. Its
                    // result fills the lower list independently of the rest of this callback.
                    loadLikeContent(mResultMap.getTitle());
                    mVisa_title.setText(mResultMap.getTitle());
                    mVisa_city.setText(mResultMap.getCountryCityName());
                    // Service time and billing cycle name are joined with no separator; for
                    // example, "3" and "days" give "3days".
                    mVisa_cycle.setText(mResultMap.getServiceTime()+mResultMap.getBillingCycleName());
                    // Appends the location to whatever the view already shows, such as a label
                    // text from the layout.
                    mVisa_address.setText(mVisa_address.getText()+mResultMap.getLocation());
                    mLand_name.setText(mResultMap.getPetName());
                    mLand_company.setText(mResultMap.getEntName());
                    mTv_name.setText(mResultMap.getContacts());
                    mTv_email.setText(mResultMap.getHideMail());
                    mTv_content.setText(mResultMap.getContent());
                    mTv_refreshTime.setText(mResultMap.getRefreshTime());
                    // Seeds the local favorite flag that the iv_collection handler toggles.
                    mIsFavorite = mResultMap.getIsFavorite();
                    // Sizes 1 to 3 fill that many rows, making rows 2 and 3 visible as needed. Any
                    // other size, including an empty list, leaves the rows as they were.
                    List<String> hidePhoneList = mResultMap.getHidePhoneList();
                    if (hidePhoneList != null) {
                        switch (hidePhoneList.size()) {
                            case 1:
                                mTv_call1.setText(hidePhoneList.get(0));
                                break;
                            case 2:
                                mLl_phone2.setVisibility(View.VISIBLE);
                                mTv_call1.setText(hidePhoneList.get(0));
                                mTv_call2.setText(hidePhoneList.get(1));
                                break;
                            case 3:
                                mLl_phone2.setVisibility(View.VISIBLE);
                                mLl_phone3.setVisibility(View.VISIBLE);
                                mTv_call1.setText(hidePhoneList.get(0));
                                mTv_call2.setText(hidePhoneList.get(1));
                                mTv_call3.setText(hidePhoneList.get(2));
                                break;
                        }
                    }

                    if (mResultMap.getIsFavorite() == 0) {
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    } else {
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }


                    // The main image loads only when a path exists. The publisher avatar path is
                    // passed to GlideUtil without a null check.
                    if (mResultMap.getImgPath() != null) {
                        GlideUtil.setImageWithPicPlaceholder(mActivity, mResultMap.getImgPath(), mAvatar);
                    }
                    GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatarHead);
                    // The first image is skipped and the rest decide the layout. With 2 images,
                    // the one left goes to mAvatarImg and mSingleImg; with 4 images, the three
                    // left become grid items. With 0 or 1 image neither branch runs, and mImgStr
                    // keeps its previous value, which is null on the first load.
                    if (mResultMap.getImgList().size() > 1) {  //有两张以上图片
                        List<VisaServiceBean.ResultMapDTO.ImgListDTO> imgList = mResultMap.getImgList().subList(1, mResultMap.getImgList().size());
                        if (imgList.size() == 1) {
                            mAvatarImg.setVisibility(View.VISIBLE);
                            mSingleImg = new ArrayList<>();
                            String img = imgList.get(0).getImgPath();
                            mSingleImg.add(img);
                            // Glide loads into a SimpleTarget instead of straight into the view,
                            // so the drawable is set by hand only when onResourceReady fires.
                            RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(mActivity)
                                    .load(img)
                                    .error(R.drawable.ic_error);
                            builder.into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    mAvatarImg.setImageDrawable(resource);

                                }
                            });
                        } else {
                            mAvatarImg.setVisibility(View.GONE);
                            mImgStr = new ArrayList<>();
                            // Copies each remaining image path into a grid entry, keeping the
                            // server's order. That order is also the index order used by the
                            // viewer.
                            for (int i = 0; i < imgList.size(); i++) {
                                VisaServiceBean.ResultMapDTO.ImgListDTO imgListDTO = imgList.get(i);
                                LoadImgBean loadImgBean = new LoadImgBean(imgListDTO.getImgPath(), 0);
                                mImgStr.add(loadImgBean);
                            }
                        }
                    }

                    // Hands mImgStr to the grid in every case, including when the image branch
                    // above did not assign it.
                    mGridAdapter.setGirlBeans(mImgStr);

                    //标签
                    List<VisaServiceBean.ResultMapDTO.LabelListDTO> labelList = mResultMap.getLabelList();
                    // Builds one blue, centered, padded 10sp TextView per label and appends it to
                    // the FlowLayout. The chips are only added, never cleared here.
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
                }else {
                    // Empty response: hides the favorite button, the share button and the scroll
                    // content, then shows the error layout with the empty-content message.
                    findViewById(com.normeto.app.R.id.iv_collection).setVisibility(View.GONE);
                    findViewById(com.normeto.app.R.id.iv_share).setVisibility(View.GONE);
                    findViewById(com.normeto.app.R.id.renting_nestScrollView).setVisibility(View.GONE);
                    findViewById(com.normeto.app.R.id.layout_network_error).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(com.normeto.app.R.id.msgTxt))
                            .setText(com.normeto.app.R.string.empty_content);
                }
            }
        });
    }


    @Override
    public void initListener() {
        // Opens the viewer over the tapped grid cell. The URL list is rebuilt from mImgStr in grid
        // order, position picks the starting image, and bindRecyclerView uses the clicked view's
        // parent RecyclerView and its iv_avatar children as the thumbnails. This listener, like
        // the two below, uses objects created in initView, so initView must run before
        // initListener.
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<String> imageUrl = new ArrayList<>();
                for (int i = 0; i < mImgStr.size(); i++) {
                    imageUrl.add(mImgStr.get(i).getImgPath());
                }
                Transferee transferee = mTransferee;
                TransferConfig.Builder imageLoad = getBuilder();
                imageLoad.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                imageLoad.setNowThumbnailIndex(position);
                imageLoad.setSourceUrlList(imageUrl);
                transferee.apply(imageLoad.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                transferee.show();
            }
        });
        // Opens another detail screen for the tapped related listing through the one-argument
        // invoke, so the new screen has no areaId. The tap is dropped when
        // SystemUtil.isFastClick() returns false.
        mVisaServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                invoke(mVisaServiceAdapter.getData().get(position).getVisaServicesId());
            }
        });
       // Closing the viewer puts the status bar back into light mode; opening it does nothing.
       mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
           @Override
           public void onShow() {

           }

           @Override
           public void onDismiss() {
               com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
           }
       });
    }



    @Override
    public void initView() {
        // Makes the status bar transparent so the layout draws beneath it.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Both extras are read here before initData runs its request; areaId stays null for the
        // one-argument invoke.
        mVisaServicesId = getIntent().getStringExtra("visaServicesId");
        areaId=getIntent().getStringExtra("areaId");
        mTransferee = Transferee.getDefault(this);
        RecyclerView mRecyclerView=findViewById(R.id.visa_recyclerView);
        RecyclerView mGridRecyclerview = findViewById(R.id.grid_recyclerview);
        findViewById(com.normeto.app.R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(com.normeto.app.R.id.iv_chat).setOnClickListener(new ClickProxy(this));
        findViewById(com.normeto.app.R.id.iv_share).setOnClickListener(new ClickProxy(this));
        findViewById(com.normeto.app.R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        mAvatar = findViewById(com.normeto.app.R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));
        mVisa_title=findViewById(R.id.visa_title);
        mFlowLayout=findViewById(R.id.flowLayout);
        mVisa_city=findViewById(R.id.visa_city);
        mVisa_address=findViewById(R.id.visa_address);
        mLand_name = findViewById(com.normeto.app.R.id.land_name);
        mLand_company = findViewById(com.normeto.app.R.id.land_company);
        mTv_name = findViewById(com.normeto.app.R.id.tv_name);
        mTv_email = findViewById(com.normeto.app.R.id.tv_email);
        mLl_phone2=findViewById(R.id.ll_phone2);
        mLl_phone3=findViewById(R.id.ll_phone3);
        mTv_call1=findViewById(R.id.tv_call1);
        // Long-press on the phone rows starts disabled while they show masked numbers. The
        // iv_phone handler enables it on each row it fills with a real number.
        mTv_call1.setOnLongClickListener(this);
        mTv_call1.setLongClickable(false);
        mTv_call2=findViewById(R.id.tv_call2);
        mTv_call2.setOnLongClickListener(this);
        mTv_call2.setLongClickable(false);
        mTv_call3=findViewById(R.id.tv_call3);
        mTv_call3.setOnLongClickListener(this);
        mTv_call3.setLongClickable(false);
        mTv_content=findViewById(R.id.tv_content);
        mTv_refreshTime=findViewById(R.id.tv_refreshTime);
        mTv_transType=findViewById(R.id.tv_transType);
        mPresent_en=findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn=findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mAvatarHead = findViewById(R.id.avatarHead);
        // The publisher avatar registers this activity directly, not through a ClickProxy like the
        // other clickable views.
        mAvatarHead.setOnClickListener(this);
        mIv_phone=findViewById(R.id.iv_phone); ;
        mIv_phone.setOnClickListener(new ClickProxy(this));
        mVisa_cycle=findViewById(R.id.visa_cycle);
        mGridAdapter = new RentingGridAdapter(mActivity);
        // Extra images are laid out in two vertical staggered columns.
        mGridRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mGridRecyclerview.setAdapter(mGridAdapter);
        // The related list starts empty. loadLikeContent fills it and sets its empty view.
        mVisaServiceAdapter=new VisaServiceAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mVisaServiceAdapter);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies CreationExtras.Empty to view-model factories, so they receive none of the
        // extras the activity would otherwise supply.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Starts this screen with the listing id and area id as the string extras that initView reads.
     */
    public static void invoke(String visaServicesId, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("visaServicesId", visaServicesId);
        bundle.putString("areaId", areaId);
        ActivityUtils.startActivity(bundle, VisaServiceDetailsActivity.class);
    }

    /**
     * Same as above but without "areaId", so initView reads null and the detail request is built
     * with a null area id.
     */
    public static void invoke(String visaServicesId) {
        Bundle bundle = new Bundle();
        bundle.putString("visaServicesId", visaServicesId);
        ActivityUtils.startActivity(bundle, VisaServiceDetailsActivity.class);
    }

    /**
     * Searches for related listings using the given title as keyword, requesting the first page
     * with size 10 and passing the other filters as null or fixed numbers. The empty view is set
     * before the list, so an empty result shows layout_empty_view_text_18. When customData is
     * null, setList is skipped and the list keeps its current items.
     */
    private void loadLikeContent(String keyWord) {
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<VisaServiceBean>() {
            @Override
            public Observable<? extends BaseResult<? extends VisaServiceBean>> getObservable() {
                String requestMap = RequestParamsUtils.searchVisaServices(keyWord,null,null,page,pageSize,1,null,0);
                RequestBody requestParams = BaseRequestParams.hashMapParam(requestMap);
                return ApiUtils.getApiService().searchVisaServices(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<VisaServiceBean>() {
            @Override
            public void onSuccess(BaseResult<? extends VisaServiceBean> result) {
                mVisaServiceAdapter.setEmptyView(R.layout.layout_empty_view_text_18);
                VisaServiceBean resultData = result.customData;
                if (resultData != null) {
                    List<VisaServiceBean.ResultListDTO> resultList = resultData.getResultList();
                    mVisaServiceAdapter.setList(resultList);
                }

            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each case that needs listing data breaks out while mResultMap is null, that is, before
        // the detail request has succeeded with a body.
        switch (v.getId()) {
            // present_en shows the response title and content and highlights itself red on the
            // left. present_cn shows mOrgMap's title and content and highlights the right side.
            // Each case greys the other side, so only one side is highlighted at a time.
            case R.id.present_en:
                if (mResultMap == null) {
                    break;
                }
                mVisa_title.setText(mResultMap.getTitle());
                mTv_content.setText(mResultMap.getContent());
                mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
                mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
                mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
                break;
            case R.id.present_cn:
                if (mOrgMap == null) {
                    break;
                }
                mVisa_title.setText(mOrgMap.getOrgTitle());
                mTv_content.setText(mOrgMap.getOrgContent());
                mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
                mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
                mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
                break;
            case R.id.iv_back://返回
                onBackPressed();
                break;
            // Opens the viewer on mSingleImg, which holds one URL after a load with exactly two
            // images. mAvatarImg is made visible only in that case.
            case R.id.avatarImg:
                Transferee transferee = mTransferee;
                TransferConfig.Builder imageLoad = getBuilder();
                imageLoad.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                imageLoad.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
                imageLoad.setSourceUrlList(mSingleImg);
                transferee.apply(imageLoad.create()).show();
                break;
            case R.id.avatar:
                if (mResultMap == null) {
                    break;
                }
                ArrayList<String> imageUrl = new ArrayList<>();
                // A missing main image path becomes an empty string, so the viewer still receives
                // a one-entry list.
                String avatarUrl = TextUtils.isEmpty(mResultMap.getImgPath()) ? "" : mResultMap.getImgPath();
                imageUrl.add(avatarUrl);
                Transferee transferee2 = mTransferee;

                TransferConfig.Builder imageLoad2 = getBuilder();
                imageLoad2.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                imageLoad2.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
                imageLoad2.setSourceUrlList(imageUrl);
                transferee2.apply(imageLoad2.create()).show();
                break;
            case R.id.iv_collection:
                if (mResultMap == null) {
                    break;
                }
                // mIsFavorite chooses between the add and remove requests. The flag and icon
                // change only after success, and the server's message is shown as a toast.
                if (mIsFavorite == 0) {

                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<?>> getObservable() {
                            String requestMap = RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), mResultMap.getVisaServicesId(), 9, null);
                            RequestBody requestParams = BaseRequestParams.hashMapParam(requestMap);
                            return ApiUtils.getApiService().insertFavorite(requestParams);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                            mIsFavorite = 1;
                            mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                        }
                    });

                } else {

                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<?>> getObservable() {
                            String requestMap = RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{mResultMap.getVisaServicesId()});
                            RequestBody requestParams = BaseRequestParams.hashMapParam(requestMap);
                            return ApiUtils.getApiService().cancelModuleMyFavorite(requestParams);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                            mIsFavorite = 0;
                            mIv_collection.setImageResource(R.mipmap.ic_collection);
                        }
                    });

                }
                break;
            case R.id.iv_chat://聊天
                // Login is checked before listing data, so a logged-out user is sent to
                // LoginActivity even before the detail has loaded.
                if (LoginInfoUtil.isLogin()) {
                    if (mResultMap == null) {
                        break;
                    }
                    // The last argument joins a fixed 9 with this screen's id; for example, id
                    // "42" gives "9|42". It uses mVisaServicesId, not the id from the response.
                    // The price text is again service time plus cycle name.
                    ChatActivity.invoke(this, mResultMap.getUserMq(), true, mResultMap.getTitle(), SubStringContentUtil.subStringContent(mResultMap.getContent()), mResultMap.getImgPath(),mResultMap.getServiceTime()+ mResultMap.getBillingCycleName(), "9|" + mVisaServicesId);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_share://分享
                if (mResultMap == null) {
                    break;
                }
                // Share popup. Position 1 fetches a QR code and shows it through ShowShareUtil, 2
                // copies a promote URL to the clipboard, and 3 sends title and URL to the system
                // share chooser; any other position does nothing. All three build their parameters
                // with generateAppPromoteQrCode, and 2 and 3 send them to generateAppPromoteUrl.
                XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
                BasePopupView basePopupView = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                    @Override
                    public void onSelect(int position) {
                        switch (position) {
                            //二维码
                            case 1:
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                        String requestMap = RequestParamsUtils.generateAppPromoteQrCode(9, mResultMap.getVisaServicesId());
                                        RequestBody requestParams = BaseRequestParams.hashMapParam(requestMap);
                                        return ApiUtils.getApiService().generateAppPromoteQrCode(requestParams);
                                    }
                                }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                        // A null customData leaves the popup action without any
                                        // visible result.
                                        QrCodeShareBean data = result.customData;
                                        if (data != null) {
                                            ShowShareUtil.show(mActivity, data);
                                        }
                                    }
                                });
                                break;
                            //复制链接
                            case 2:
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                        String requestMap = RequestParamsUtils.generateAppPromoteQrCode(9, mResultMap.getVisaServicesId());
                                        RequestBody requestParams = BaseRequestParams.hashMapParam(requestMap);
                                        return ApiUtils.getApiService().generateAppPromoteUrl(requestParams);
                                    }
                                }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                        QrCodeShareBean data = result.customData;
                                        if (data != null) {
                                            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip", data.getUrl());
                                            cm.setPrimaryClip(mClipData);
                                            ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                        }
                                    }
                                });
                                break;
                            //分享
                            case 3:
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                        String requestMap = RequestParamsUtils.generateAppPromoteQrCode(9, mResultMap.getVisaServicesId());
                                        RequestBody requestParams = BaseRequestParams.hashMapParam(requestMap);
                                        return ApiUtils.getApiService().generateAppPromoteUrl(requestParams);
                                    }
                                }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                        QrCodeShareBean data = result.customData;
                                        if (data != null) {
                                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                            shareIntent.setType("text/plain");
                                            shareIntent.putExtra(Intent.EXTRA_TITLE, data.getTitle());
                                            // Title and URL are concatenated with no separator
                                            // between them.
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, data.getTitle() + data.getUrl());
                                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(Intent.createChooser(shareIntent, "Share"));
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
                popupBuilder.asCustom(basePopupView);
                basePopupView.show();
                break;
            // Reveals the full contact details. The unmasked mail is shown when present, then the
            // full numbers fill the same 1-to-3 row layout as the masked ones, with long-press
            // enabled on each filled row. The button then hides itself whatever the list held, so
            // the reveal happens only once per screen.
            case R.id.iv_phone:
                if (mResultMap == null) {
                    break;
                }
                if (!TextUtils.isEmpty(mResultMap.getMail())) {
                    mTv_email.setText(mResultMap.getMail());
                }
                List<String> phoneList = mResultMap.getPhoneList();
                if (phoneList!=null){
                    switch (phoneList.size()) {
                        case 1:
                            mTv_call1.setText(phoneList.get(0));
                            mTv_call1.setLongClickable(true);
                            break;
                        case 2:
                            mLl_phone2.setVisibility(View.VISIBLE);
                            mTv_call1.setText(phoneList.get(0));
                            mTv_call2.setText(phoneList.get(1));
                            mTv_call1.setLongClickable(true);
                            mTv_call2.setLongClickable(true);
                            break;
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
                    }
                }
                mIv_phone.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_feedback: //反馈
                // Feedback requires login. The fixed 9 is passed along with the listing id and the
                // publisher's user id.
                if (LoginInfoUtil.isLogin()) {
                    if (mResultMap == null) {
                        break;
                    }
                    FeedbackActivity.invoke(mResultMap.getVisaServicesId(), 9, mResultMap.getUserId());
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.avatarHead:
                if (mResultMap == null) {
                    break;
                }
                // Opens the publisher's home page with the avatar, names, user id and chat id from
                // the response.
                HomePageActivity.invoke(9,mResultMap.getAvatarPath(),mResultMap.getPetName(),mResultMap.getEntName(),mResultMap.getUserId(),mResultMap.getUserMq());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK together with CLEAR_TASK replaces the current task with a fresh MainActivity.
        // Otherwise the screen finishes, and super.onBackPressed runs in both cases.
        if(mAppMain){
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else{
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The viewer is released after the base teardown. It is set in initView, so it is non-null
        // here once initView has run.
        super.onDestroy();
        mTransferee.destroy();
    }


    /**
     * Each call makes a new builder with a pie progress indicator, a number index indicator and a
     * Glide loader given the application context rather than the activity. Callers add the URL
     * list, the start index and the long-press handler.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());
        Context applicationContext = getApplicationContext();
        builder.setImageLoader(GlideImageLoader.with(applicationContext));
        return builder;
    }

    /**
     * Each phone row opens a RightAttachPopup with the row's current text, anchored to the pressed
     * view, without a shadow and destroyed on dismiss. Long-press is enabled only after the
     * reveal, so the text is the full number. Returning false reports the event as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.tv_call1:
                String call1 = mTv_call1.getText().toString();
                RightAttachPopup rightAttachPopup1 = new RightAttachPopup(mActivity, call1);
                XPopup.Builder popupCall1 = new XPopup.Builder(mActivity);
                popupCall1.isDestroyOnDismiss(true);
                popupCall1.hasShadowBg(false);
                popupCall1.atView(v);
                popupCall1.asCustom(rightAttachPopup1);
                rightAttachPopup1.show();
                break;
            case R.id.tv_call2:
                String call2 = mTv_call2.getText().toString();
                RightAttachPopup rightAttachPopup2 = new RightAttachPopup(mActivity, call2);
                XPopup.Builder popupCall2 = new XPopup.Builder(mActivity);
                popupCall2.isDestroyOnDismiss(true);
                popupCall2.hasShadowBg(false);
                popupCall2.atView(v);
                popupCall2.asCustom(rightAttachPopup2);
                rightAttachPopup2.show();
                break;
            case R.id.tv_call3:
                String call3 = mTv_call3.getText().toString();
                RightAttachPopup rightAttachPopup3 = new RightAttachPopup(mActivity, call3);
                XPopup.Builder popupCall3 = new XPopup.Builder(mActivity);
                popupCall3.isDestroyOnDismiss(true);
                popupCall3.hasShadowBg(false);
                popupCall3.atView(v);
                popupCall3.asCustom(rightAttachPopup3);
                rightAttachPopup3.show();
                break;
        }
        return false;
    }
}
