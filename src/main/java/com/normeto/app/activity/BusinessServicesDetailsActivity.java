/*
 * Shows the detail page of one business-service listing fetched from the server by id, and lets
 * the user favorite it, share it, chat with its owner, send feedback and preview its images.
 * initView reads the id and area from the intent extras, binds every view and builds both
 * adapters. initData and initListener use those fields, so initView must run before them. initData
 * may replace the id from a "type"/"param" extra pair and then requests the detail. Its success
 * callback fills the views, stores the result and org maps that onClick reads later, and starts
 * loadLikeContent to fill the related-listings list. Most click handlers check the stored result
 * map and do nothing until the detail has arrived.
 */
package com.normeto.app.activity;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.BusinessServicesAdapter;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.BusinessServicesBean;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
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
import com.lxj.xpopup.core.PopupInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import com.bumptech.glide.request.transition.Transition;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

/**
 * 企业服务详情
 *
 */
public class BusinessServicesDetailsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Full-screen image viewer shared by all three previews here (grid, main image, single extra
     * image); it is created in initView from this activity and released in onDestroy.
     */
    private Transferee mTransferee;
    private ImageView mAvatarImg;
    /**
     * Shows the listing title from the detail, or the org title after the present_cn toggle is
     * tapped.
     */
    private TextView mVisa_title;
    private TextView mLand_name;
    private TextView mLand_company;
    private ImageView mAvatar;
    private TextView mVisa_city;
    private TextView mVisa_address;
    /**
     * Two halves of a language toggle. present_en is labelled with the app's current language name
     * and shows the listing's own text; present_cn is labelled with the listing's language name
     * and shows the org text.
     */
    private TextView mPresent_en;
    private TextView mPresent_cn;
    private TextView mTv_name;
    private TextView mTv_email;
    /**
     * Second and third phone rows; only code in this class that makes them visible is the
     * phone-list switch, by count of numbers.
     */
    private LinearLayout mLl_phone2;
    private LinearLayout mLl_phone3;
    /**
     * Phone text views. They hold masked numbers first and full numbers after the iv_phone reveal;
     * long-press is enabled only at reveal.
     */
    private TextView mTv_call1;
    private TextView mTv_call2;
    private TextView mTv_call3;
    private TextView mTv_content;
    private TextView mTv_transType;
    /**
     * Listing id. Set from the "businessSolutionsId" extra in initView, possibly overwritten from
     * "param" in initData, then sent in the detail request and in the chat tag.
     */
    private String mBusinessSolutionsId;
    /**
     * True only when the screen was opened with type "businessSolutions"; onBackPressed then
     * restarts MainActivity in a cleared task instead of just finishing.
     */
    private boolean mAppMain;
    /**
     * Grid image paths, second gallery image onward. Built only when at least two such images
     * exist, and read again by the grid click to build the preview URL list.
     */
    private List<LoadImgBean> mImgStr;
    private RentingGridAdapter mGridAdapter;
    private BusinessServicesAdapter mBusinessServicesAdapter;
    private final int page = 1;
    private final int pageSize = 10;
    /**
     * One-item URL list for the avatarImg preview, filled only when exactly one extra gallery
     * image is loaded.
     */
    private List<String> mSingleImg;
    /**
     * Listing detail from the last successful detail request. Null until then, which is why most
     * onClick branches return early.
     */
    private BusinessServicesBean.ResultMapDTO mResultMap;
    private TextView mVisa_cycle;
    private ImageView mIv_phone;
    private ImageView mIv_collection;
    private FlowLayout mFlowLayout;
    private RoundedImageView mAvatarHead;
    /**
     * Alternative title and content shown when present_cn is tapped; null until the detail
     * arrives.
     */
    private BusinessServicesBean.OrgMapDTO mOrgMap;
    /**
     * Local favorite flag, 0 meaning not favorited. Seeded from the server value and flipped after
     * each successful insert or cancel; it alone decides which request the next favorite tap
     * sends.
     */
    private int mIsFavorite;
    private TextView mTv_refreshTime;
    //地区代码
    private String areaId;


    // 图片预览的基础配置
    private TransferConfig.Builder getBuilder() {
        // Each call returns a new builder with a pie progress indicator, a number index indicator
        // and a Glide loader on the application context; callers add the URL list, long-click
        // handler and binding.
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        Context applicationContext = getApplicationContext();
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(applicationContext));
        return builder;
    }

    /**
     * Starts this screen with only an id, so the "areaId" extra is absent and areaId read in
     * initView is null for the detail request.
     */
    public static void invoke(String businessSolutionsId) {
        Bundle bundle = new Bundle();
        bundle.putString("businessSolutionsId", businessSolutionsId);
        ActivityUtils.startActivity(bundle, BusinessServicesDetailsActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_business_services_details;
    }


    /**
     * Resolves the final listing id, then requests the detail and fills the page from it, or shows
     * the error layout when the response carries no data.
     */
    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // The "type" and "param" extras are read by key and cast to String. Only type
            // "businessSolutions" takes this path; any other type or no type keeps the id from
            // initView.
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("businessSolutions")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null) {
                    // The part of "param" after its first "-" becomes the id. For example "x-42-y"
                    // yields "42". Without a "-" the id stays as it was.
                    String[] split = param.split("-");
                    if (split.length > 1) {
                        mBusinessSolutionsId = split[1];
                    }
                }
                // Set even when "param" is missing or has no "-", so back still goes to
                // MainActivity for this launch type.
                mAppMain = true;
            }
        }
        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<BusinessServicesBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends BusinessServicesBean>> getObservable() {
                        // Request body is the id plus the area code from the intent, which is null
                        // when the one-argument invoke was used.
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.searchBusinessDetailById(mBusinessSolutionsId, areaId));
                        return ApiUtils.getApiService().searchBusinessDetailById(body);
                    }
                },
                new RequestUtil.OnSuccessListener<BusinessServicesBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends BusinessServicesBean> baseResult) {
                        // A null customData means nothing came back for this id. The else branch
                        // hides favorite, share and the scroll content, shows the network-error
                        // layout and puts the empty-content message in it.
                        BusinessServicesBean businessServicesBean = baseResult.customData;
                        if (businessServicesBean != null) {
                            mOrgMap = businessServicesBean.getOrgMap();
                            mResultMap = businessServicesBean.getResultMap();
                            // Translation type "1" or "2" chooses the label text; any other value
                            // leaves the label as it was.
                            if (mResultMap.getTranslationType().equals("1")) {
                                mTv_transType.setText(getString(R.string.machine_translation));
                            } else if (mResultMap.getTranslationType().equals("2")) {
                                mTv_transType.setText(getString(R.string.human_translation));
                            }
                            // With no mail the whole email row is removed. Otherwise the masked
                            // mail is shown until the iv_phone reveal swaps in the full one.
                            if (TextUtils.isEmpty(mResultMap.getMail())) {
                                setViewVisibility(R.id.email_view, View.GONE);
                            } else {
                                mTv_email.setText(mResultMap.getHideMail());
                            }

                            // When the listing's language equals the app language, the toggle,
                            // translation label and translate row are hidden. Otherwise all are
                            // shown, the left half is labelled with the app language and the right
                            // half with the listing's language.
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
                                String languageId = mResultMap.getLanguageId();
                                String text = "";
                                // Only "cn", "en" and "fr" have names here; any other language id
                                // leaves the right half of the toggle blank.
                                if ("cn".equals(languageId)) {
                                    text = "简体中文";
                                } else if ("en".equals(languageId)) {
                                    text = "English";
                                } else if ("fr".equals(languageId)) {
                                    text = "Français";
                                }
                                mPresent_cn.setText(text);
                            }

                            // Related listings are searched with this title as keyword. That
                            // request runs on its own and does not depend on the rest of this
                            // callback.
                            loadLikeContent(mResultMap.getTitle());
                            mVisa_title.setText(mResultMap.getTitle());
                            // Service time and billing cycle name are joined with no separator;
                            // the chat intent builds the same text.
                            mVisa_cycle.setText(mResultMap.getServiceTime() + mResultMap.getBillingCycleName());
                            mVisa_city.setText(mResultMap.getCountryCityName());
                            // Location is appended to the view's current text, so whatever text
                            // the layout put there stays in front of it.
                            mVisa_address.setText(mVisa_address.getText() + mResultMap.getLocation());
                            mLand_name.setText(mResultMap.getPetName());
                            mLand_company.setText(mResultMap.getEntName());
                            mTv_name.setText(mResultMap.getContacts());
                            mTv_email.setText(mResultMap.getHideMail());
                            mTv_content.setText(mResultMap.getContent());
                            mTv_refreshTime.setText(mResultMap.getRefreshTime());
                            mIsFavorite = mResultMap.getIsFavorite();
                            // Masked numbers fill up to three rows. For example, two numbers show
                            // rows 1 and 2. A list of zero or more than three entries falls to
                            // default and leaves every row untouched.
                            List<String> phoneList = mResultMap.getHidePhoneList();
                            if (phoneList != null) {
                                int size = phoneList.size();
                                switch (size) {
                                    case 1:
                                        mTv_call1.setText(phoneList.get(0));
                                        break;
                                    case 2:
                                        mLl_phone2.setVisibility(View.VISIBLE);
                                        mTv_call1.setText(phoneList.get(0));
                                        mTv_call2.setText(phoneList.get(1));
                                        break;
                                    case 3:
                                        mLl_phone2.setVisibility(View.VISIBLE);
                                        mLl_phone3.setVisibility(View.VISIBLE);
                                        mTv_call1.setText(phoneList.get(0));
                                        mTv_call2.setText(phoneList.get(1));
                                        mTv_call3.setText(phoneList.get(2));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Icon follows the server favorite value: 0 gives the plain icon, any
                            // other value the filled one.
                            if (mResultMap.getIsFavorite() == 0) {
                                mIv_collection.setImageResource(R.mipmap.ic_collection);
                            } else {
                                mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                            }
                            // Each label becomes a small blue, centered chip with padding and
                            // background, appended to the flow layout; existing chips are not
                            // cleared first.
                            List<BusinessServicesBean.ResultMapDTO.LabelListDTO> labelList = mResultMap.getLabelList();
                            for (int i = 0; i < labelList.size(); i++) {
                                TextView tv = new TextView(mActivity);
                                tv.setText(labelList.get(i).getName());
                                tv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_blue));
                                tv.setTextSize(10);
                                tv.setPadding(10, 5, 10, 5);
                                tv.setGravity(Gravity.CENTER);
                                tv.setBackgroundResource(R.drawable.label_style_bg);
                                mFlowLayout.addView(tv);
                            }
                            // Main image loads only with a non-null path. The owner avatar below
                            // is passed to GlideUtil's avatar-placeholder helper whatever its
                            // path.
                            if (mResultMap.getImgPath() != null) {
                                GlideUtil.setDetailsPlaceholder(mActivity, mResultMap.getImgPath(), mAvatar);
                            }
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatarHead);
                            // The first gallery entry is skipped and only the rest are shown. 2
                            // entries leave 1, shown as a single large image; 3 entries leave 2,
                            // shown in the grid; 0 or 1 entries show neither.
                            if (mResultMap.getImgList().size() > 1) {
                                List<BusinessServicesBean.ResultMapDTO.ImgListDTO> imgList = mResultMap.getImgList();
                                List<BusinessServicesBean.ResultMapDTO.ImgListDTO> imgs = imgList.subList(1, imgList.size());
                                if (imgs.size() == 1) {
                                    //图片只有一个的时候用单图片放大样式
                                    mAvatarImg.setVisibility(View.VISIBLE);
                                    mSingleImg = new ArrayList<>();
                                    String imgPath = imgs.get(0).getImgPath();
                                    mSingleImg.add(imgPath);
                                    // Glide loads into a plain target that sets the drawable
                                    // directly on avatarImg; ic_error is used if loading fails.
                                    RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity).load(imgPath).error(R.drawable.ic_error);
                                    com.bumptech.glide.request.target.SimpleTarget<Drawable> target = new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            mAvatarImg.setImageDrawable(resource);
                                        }
                                    };
                                    requestBuilder.into(target);
                                } else {
                                    //图片大于一个的时候用grid样式
                                    mAvatarImg.setVisibility(View.GONE);
                                    // Every remaining path is wrapped in a LoadImgBean with 0 as
                                    // its second argument, in gallery order.
                                    mImgStr = new ArrayList<>();
                                    for (int i = 0; i < imgs.size(); i++) {
                                        BusinessServicesBean.ResultMapDTO.ImgListDTO info = imgs.get(i);
                                        mImgStr.add(new LoadImgBean(info.getImgPath(), 0));
                                    }
                                }
                            }
                            // The grid receives mImgStr as it stands. That is the list built
                            // above, or its earlier value (initially null) when the grid branch
                            // did not run.
                            mGridAdapter.setGirlBeans(mImgStr);
                        } else {
                            // Empty-result layout: hides the action icons and content and reuses
                            // the network-error view to show the empty-content text.
                            findViewById(R.id.iv_collection).setVisibility(View.GONE);
                            findViewById(R.id.iv_share).setVisibility(View.GONE);
                            findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
                            findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                            TextView msgTxt = findViewById(R.id.msgTxt);
                            msgTxt.setText(R.string.empty_content);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        // Grid tap collects every grid path and opens the viewer at the tapped index. The viewer
        // is bound to the cell's parent RecyclerView, using each item's iv_avatar view for the
        // binding, with the long-click handler from BitmapUtil.
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < mImgStr.size(); i++) {
                    imgs.add(mImgStr.get(i).getImgPath());
                }

                Transferee transferee = mTransferee;
                TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(postion);
                builder.setSourceUrlList(imgs);
                transferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                transferee.show();
            }
        });
        // Related-listing tap opens another detail screen for that item's id through the
        // one-argument invoke, so no area is passed. The tap is dropped whenever
        // SystemUtil.isFastClick returns false.
        mBusinessServicesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                BusinessServicesBean.ResultListDTO bean = mBusinessServicesAdapter.getData().get(position);
                invoke(bean.getBusinessSolutionsId());
            }
        });

        // When the viewer is dismissed, the status bar is set back to light mode; nothing runs on
        // show.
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

    /**
     * Binds views, click handlers and both adapters; initData and initListener depend on the
     * fields set here.
     */
    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Id and area come from the bundle written by either invoke; areaId is null when the
        // one-argument form was used.
        mBusinessSolutionsId = getIntent().getStringExtra("businessSolutionsId");
        areaId = getIntent().getStringExtra("areaId");
        mTransferee = Transferee.getDefault(this);
        RecyclerView businessServices = findViewById(R.id.business_recyclerView);
        RecyclerView mRecyclerView = findViewById(R.id.grid_recyclerview);
        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));
        mVisa_title = findViewById(R.id.visa_title);
        mFlowLayout = findViewById(R.id.flowLayout);
        mVisa_city = findViewById(R.id.visa_city);
        mVisa_address = findViewById(R.id.visa_address);
        mLand_name = findViewById(R.id.land_name);
        mLand_company = findViewById(R.id.land_company);
        mTv_name = findViewById(R.id.tv_name);
        mTv_email = findViewById(R.id.tv_email);
        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);
        mTv_call1 = findViewById(R.id.tv_call1);
        // Long-press handlers are attached but disabled, so a masked number cannot open the popup;
        // the iv_phone branch enables each row it fills.
        mTv_call1.setOnLongClickListener(this);
        mTv_call1.setLongClickable(false);
        mTv_call2 = findViewById(R.id.tv_call2);
        mTv_call2.setOnLongClickListener(this);
        mTv_call2.setLongClickable(false);
        mTv_call3 = findViewById(R.id.tv_call3);
        mTv_call3.setOnLongClickListener(this);
        mTv_call3.setLongClickable(false);
        mTv_content = findViewById(R.id.tv_content);
        mTv_refreshTime = findViewById(R.id.tv_refreshTime);
        mTv_transType = findViewById(R.id.tv_transType);
        mPresent_en = findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_chat).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_share).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mAvatarHead = findViewById(R.id.avatarHead);
        // avatarHead is the one click target wired to this activity directly instead of through
        // ClickProxy.
        mAvatarHead.setOnClickListener(this);
        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(new ClickProxy(this));
        mVisa_cycle = findViewById(R.id.visa_cycle);
        mGridAdapter = new RentingGridAdapter(mActivity);
        // Extra images use a two-column vertical staggered grid.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mGridAdapter);

        // Related listings start as an empty list and are replaced by loadLikeContent.
        mBusinessServicesAdapter = new BusinessServicesAdapter(new ArrayList<>());
        businessServices.setAdapter(mBusinessServicesAdapter);
    }

    /**
     * For an app-entry launch, back starts MainActivity with NEW_TASK and CLEAR_TASK, which clears
     * the existing task first; otherwise it finishes this screen. super.onBackPressed runs after
     * either path.
     */
    @Override
    public void onBackPressed() {
        if (mAppMain) {
            Intent i = new Intent(mActivity, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Dispatches by view id. Branches that need loaded data return early while the matching detail
     * field is still null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // present_en restores the listing's own title and content and highlights the left half in
        // red; present_cn shows the org title and content and highlights the right half. Each side
        // turns the other side gray.
        if (id == R.id.present_en) {
            if (mResultMap == null) {
                return;
            }
            mVisa_title.setText(mResultMap.getTitle());
            mTv_content.setText(mResultMap.getContent());
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
        } else if (id == R.id.present_cn) {
            if (mOrgMap == null) {
                return;
            }
            mVisa_title.setText(mOrgMap.getOrgTitle());
            mTv_content.setText(mOrgMap.getOrgContent());
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
        } else if (id == R.id.iv_back) {
            // Back arrow goes through onBackPressed, so the app-entry rule applies here too.
            onBackPressed();
        } else if (id == R.id.avatar) {
            if (mResultMap == null) {
                return;
            }
            ArrayList<String> urlList = new ArrayList<>();
            // A null or empty image path becomes an empty string, so the viewer always gets a
            // one-item list.
            String url = TextUtils.isEmpty(mResultMap.getImgPath()) ? "" : mResultMap.getImgPath();
            urlList.add(url);
            Transferee transferee = mTransferee;
            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            Context applicationContext = mActivity.getApplicationContext();
            // Sets the same application-context Glide loader that getBuilder already set.
            builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(applicationContext));
            builder.setSourceUrlList(urlList);
            transferee.apply(builder.create()).show();
        } else if (id == R.id.avatarImg) {
            // Previews mSingleImg, which holds a path only after the single-extra-image case has
            // loaded.
            Transferee transferee = mTransferee;
            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            Context applicationContext = mActivity.getApplicationContext();
            builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(applicationContext));
            builder.setSourceUrlList(mSingleImg);
            transferee.apply(builder.create()).show();
        } else if (id == R.id.iv_collection) {
            if (mResultMap == null) {
                return;
            }
            //收藏
            if (mIsFavorite == 0) {
                // The local flag picks the request. At 0 it sends insertFavorite with the user id,
                // listing id, 10 and null; otherwise it sends cancelModuleMyFavorite with a
                // one-element id array. Only on success are the server message shown and the flag
                // and icon flipped.
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), mResultMap.getBusinessSolutionsId(), 10, null));
                                return ApiUtils.getApiService().insertFavorite(body);
                            }
                        },
                        new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<?> baseResult) {
                                ToastUtils.showShort(baseResult.message);
                                mIsFavorite = 1;
                                mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                            }
                        });
            } else {
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{mResultMap.getBusinessSolutionsId()}));
                                return ApiUtils.getApiService().cancelModuleMyFavorite(body);
                            }
                        },
                        new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<?> baseResult) {
                                ToastUtils.showShort(baseResult.message);
                                mIsFavorite = 0;
                                mIv_collection.setImageResource(R.mipmap.ic_collection);
                            }
                        });
            }

        } else if (id == R.id.iv_chat) {//私聊
            // Chat requires a login; otherwise the login screen opens. The chat gets the owner's
            // userMq, title, shortened content, main image, the same price text as visa_cycle and
            // a tag of "10|" plus the id, for example "10|42".
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                ChatActivity.invoke(this, mResultMap.getUserMq(), true, mResultMap.getTitle(), SubStringContentUtil.subStringContent(mResultMap.getContent()), mResultMap.getImgPath(), mResultMap.getServiceTime() + mResultMap.getBillingCycleName(), "10|" + mBusinessSolutionsId);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.iv_share) {
            if (mResultMap == null) {
                return;
            }
            // Share popup positions: 1 requests a QR code and passes it to ShowShareUtil; 2
            // requests a promote URL and copies it to the clipboard; 3 requests the same URL and
            // opens the system share chooser. Other positions do nothing, and all three send the
            // same body.
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            BasePopupView popupView = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                @Override
                public void onSelect(int position) {
                    switch (position) {
                        case 1:
                            RequestUtil.request(mActivity, false, false,
                                    new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                        @Override
                                        public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(10, mResultMap.getBusinessSolutionsId()));
                                            return ApiUtils.getApiService().generateAppPromoteQrCode(body);
                                        }
                                    },
                                    new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                        @Override
                                        public void onSuccess(BaseResult<? extends QrCodeShareBean> baseResult) {
                                            QrCodeShareBean customData = baseResult.customData;
                                            if (customData != null) {
                                                ShowShareUtil.show(mActivity, customData);
                                            }
                                        }
                                    });
                            break;
                        case 2:
                            RequestUtil.request(mActivity, false, false,
                                    new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                        @Override
                                        public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(10, mResultMap.getBusinessSolutionsId()));
                                            return ApiUtils.getApiService().generateAppPromoteUrl(body);
                                        }
                                    },
                                    new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                        @Override
                                        public void onSuccess(BaseResult<? extends QrCodeShareBean> baseResult) {
                                            QrCodeShareBean customData = baseResult.customData;
                                            if (customData != null) {
                                                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                                ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip", customData.getUrl());
                                                cm.setPrimaryClip(mClipData);
                                                ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                            }
                                        }
                                    });
                            break;
                        case 3:
                            RequestUtil.request(mActivity, false, false,
                                    new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                        @Override
                                        public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(10, mResultMap.getBusinessSolutionsId()));
                                            return ApiUtils.getApiService().generateAppPromoteUrl(body);
                                        }
                                    },
                                    new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                        @Override
                                        public void onSuccess(BaseResult<? extends QrCodeShareBean> baseResult) {
                                            QrCodeShareBean customData = baseResult.customData;
                                            if (customData != null) {
                                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                shareIntent.setType("text/plain");
                                                // 添加分享内容标题
                                                shareIntent.putExtra(Intent.EXTRA_TITLE, customData.getTitle());
                                                // 添加分享的内容
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, customData.getTitle() + customData.getUrl());
                                                // The shared text is title and URL joined with no
                                                // separator. NEW_TASK is set on the inner share
                                                // intent, and the chooser is started from this
                                                // activity.
                                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                // 应用程序列表
                                                startActivity(Intent.createChooser(shareIntent, "Share"));
                                            }
                                        }
                                    });
                            break;
                        default:
                            break;
                    }

                }
            });
            // Builder options are attached to the popup through asCustom, and then the popup
            // itself is shown.
            builder.asCustom(popupView);
            popupView.show();
        } else if (id == R.id.iv_phone) {
            // Reveal: replaces the masked mail and numbers with the full ones, enables long-press
            // on each filled row and hides the button. The button is hidden even when the list
            // count falls to default.
            if (mResultMap == null) {
                return;
            }
            if (!TextUtils.isEmpty(mResultMap.getMail())) {
                mTv_email.setText(mResultMap.getMail());
            }
            List<String> phoneList = mResultMap.getPhoneList();
            if (phoneList != null) {
                int size = phoneList.size();
                switch (size) {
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
                    default:
                        break;
                }
            }
            mIv_phone.setVisibility(View.INVISIBLE);
        } else if (id == R.id.tv_feedback) {
            // Feedback requires a login and carries the listing id, 10 and the owner's user id.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                FeedbackActivity.invoke(mResultMap.getBusinessSolutionsId(), 10, mResultMap.getUserId());
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.avatarHead) {
            if (mResultMap == null) {
                return;
            }
            // Opens the owner's home page with 10, the owner's avatar, nickname, company name,
            // user id and userMq.
            HomePageActivity.invoke(10, mResultMap.getAvatarPath(), mResultMap.getPetName(), mResultMap.getEntName(), mResultMap.getUserId(), mResultMap.getUserMq());
        }
    }

    /**
     * Releases the shared image viewer after the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mTransferee.destroy();
    }

    /**
     * Once a phone row is enabled, long-pressing it opens a RightAttachPopup anchored to that view
     * with the row's current text, no shadow and destroy-on-dismiss. Returns false in every case.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call1:
                String phone1 = mTv_call1.getText().toString();
                XPopup.Builder builder1 = new XPopup.Builder(mActivity);
                builder1.isDestroyOnDismiss(true);
                builder1.hasShadowBg(false);
                builder1.atView(view);
                BasePopupView popupView1 = new RightAttachPopup(mActivity, phone1);
                builder1.asCustom(popupView1);
                popupView1.show();
                break;
            case R.id.tv_call2:
                String phone2 = mTv_call2.getText().toString();
                XPopup.Builder builder2 = new XPopup.Builder(mActivity);
                builder2.isDestroyOnDismiss(true);
                builder2.hasShadowBg(false);
                builder2.atView(view);
                BasePopupView popupView2 = new RightAttachPopup(mActivity, phone2);
                builder2.asCustom(popupView2);
                popupView2.show();
                break;
            case R.id.tv_call3:
                String phone3 = mTv_call3.getText().toString();
                XPopup.Builder builder3 = new XPopup.Builder(mActivity);
                builder3.isDestroyOnDismiss(true);
                builder3.hasShadowBg(false);
                builder3.atView(view);
                BasePopupView popupView3 = new RightAttachPopup(mActivity, phone3);
                builder3.asCustom(popupView3);
                popupView3.show();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Same as the one-argument invoke, but also stores an area code that initView reads into
     * areaId and the detail request sends.
     */
    public static void invoke(String businessSolutionsId, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("businessSolutionsId", businessSolutionsId);
        bundle.putString("areaId", areaId);
        ActivityUtils.startActivity(bundle, BusinessServicesDetailsActivity.class);
    }

    /**
     * Searches listings by keyword with fixed arguments (1, 10, 1, 0 and nulls) and replaces the
     * related list with the result; a null customData leaves the list as it was.
     */
    private void loadLikeContent(String keyWord) {
        RequestUtil.request(mActivity, false, true,
                new RequestUtil.ObservableProvider<BusinessServicesBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends BusinessServicesBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.searchBusinessSolutions(keyWord, null,
                                null, 1, 10, 1, null, 0));
                        return ApiUtils.getApiService().searchBusinessSolutions(body);
                    }
                },
                new RequestUtil.OnSuccessListener<BusinessServicesBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends BusinessServicesBean> baseResult) {
                        // Empty view is installed only after the first successful response, so the
                        // adapter shows it when the returned list is empty.
                        mBusinessServicesAdapter.setEmptyView(R.layout.layout_empty_view_text_18);
                        BusinessServicesBean businessServicesBean = baseResult.customData;
                        if (businessServicesBean != null) {
                            List<BusinessServicesBean.ResultListDTO> resultList = businessServicesBean.getResultList();
                            mBusinessServicesAdapter.setList(resultList);
                        }
                    }
                });
    }
}
