/*
 * Shows the detail screen for one land listing, chosen by a deal id and an optional area id that
 * arrive as intent extras, or inside a "param" extra when the screen is opened with type
 * "landDeal". initView binds the views, adapters and the image viewer. initData then fetches the
 * listing and fills in the text, prices, contacts, images and favorite state, and starts a keyword
 * search for similar listings using the title. Later clicks read the loaded mResultMap and
 * mOrgMap, so most handlers return early until that fetch has succeeded. Images open in one shared
 * Transferee viewer set up through getBuilder, and back navigation restarts MainActivity when the
 * screen was opened with type "landDeal".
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.LandRentAdapter;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.LandDetailBean;
import com.normeto.app.model.LandRentBean;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Serves as its own click and long-click listener. Every tappable view routes to onClick through a
 * ClickProxy, and the three phone views route to onLongClick.
 */
public class LandRentDetailsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Bound once in initView and filled from the fetched listing. mTv_call1..3 first show masked
     * numbers and switch to full numbers after the phone button is tapped.
     */
    private TextView mLand_title, mLand_totalPrice, mLand_simplePrice, mLand_area, mLand_location, mLand_address, mLand_name, mLand_company, mTv_transType, mTv_refreshTime, mTv_name, mTv_email, mTv_call1, mTv_call2, mTv_call3, mTv_content, mPresent_en, mPresent_cn, mTv_landSale, mTv_landPrice;
    private ImageView mAvatar, mIv_collection, mAvatarImg, mIv_phone;
    private RoundedImageView mAvatarHead;
    private LandRentAdapter mRentAdapter;
    private LinearLayout mLl_phone2, mLl_phone3;
    /**
     * Deal id sent in both the detail request and the chat tag. It is read from extras in initView
     * and may be replaced in initData by the id taken from the "param" extra.
     */
    private String mLandDealId;
    /**
     * Listing data in the viewer's language, set on a successful detail load. It stays null before
     * then or when the response has no data, which is why most click branches check it first.
     */
    private LandDetailBean.ResultMapDTO mResultMap;
    private RentingGridAdapter mGridAdapter;
    /**
     * Original-language title and content, shown when the second language toggle is tapped. Like
     * mResultMap, it is null until the detail load succeeds.
     */
    private LandDetailBean.OrgMapDTO mOrgMap;
    /**
     * URL list for the viewer opened from mAvatarImg. It is filled only when the listing has
     * exactly one image after the first one.
     */
    private List<String> mSingleImg = new ArrayList<>();
    /**
     * Local copy of the server favorite flag: 0 means not a favorite, anything else means a
     * favorite. The favorite requests flip it after they succeed, so the next tap sends the
     * opposite request.
     */
    private int mIsFavorite;
    /**
     * Grid images, built only when there are two or more images after the first one. It stays null
     * otherwise, and the grid click handler reads it to build the viewer's URL list.
     */
    private List<LoadImgBean> mImgStr;
    /**
     * One image viewer per activity, created in initView, reused by every image click and
     * destroyed in onDestroy.
     */
    private com.hitomi.tilibrary.transfer.Transferee mTransferee;
    /**
     * True when the screen was opened with type "landDeal". onBackPressed then restarts
     * MainActivity in a cleared task instead of only finishing.
     */
    private boolean mAppMain;
    /**
     * Optional area id from extras, passed along with the deal id in the detail request. It stays
     * null when the one-argument invoke started the screen.
     */
    private String areaId;


    /**
     * Starts this screen from the current top activity with only a deal id. areaId is then null,
     * so the detail request carries a null area.
     */
    public static void invoke(String landDealId) {
        Bundle bundle = new Bundle();
        bundle.putString("landDealId", landDealId);
        ActivityUtils.startActivity(bundle, LandRentDetailsActivity.class);
    }

    /**
     * Same as the one-argument form, but also puts an "areaId" extra that initView reads into
     * areaId for the detail request.
     */
    public static void invoke(String landDealId,String areaId){
        Bundle bundle = new Bundle();
        bundle.putString("landDealId", landDealId);
        bundle.putString("areaId", areaId);
        ActivityUtils.startActivity(bundle,LandRentDetailsActivity.class);
    }

    /**
     * Fixed paging for the similar-listings search in loadLikeContent: always the first page of 11
     * results, with no further pages loaded.
     */
    private final int page = 1;
    private final int pageSize = 11;

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "type" and "param" extras are cast to String. A landDeal type sets mAppMain even
            // when "param" is missing, so back navigation changes while the id stays as it was.
            String type = (String)getIntent().getExtras().get("type");
            if (type != null && type.equals("landDeal")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null) {
                    String[] split = param.split("-");
                    // Push-message extras carry the id as the second "-"-separated field; a param
                    // with no "-" keeps the id read in initView. This runs after initView, so it
                    // overrides any "landDealId" extra read there.
                    if (split.length > 1) {
                        mLandDealId = split[1];
                    }
                }
                mAppMain = true;
            }
        }

        // Loads the listing. The provider builds its request body only when called, so it uses
        // mLandDealId and areaId as they stand after the override above.
        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<LandDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends LandDetailBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchLandDetail(mLandDealId,areaId));
                        return ApiUtils.getApiService().searchLandDetail(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<LandDetailBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseResult<? extends LandDetailBean> result) {
                        // A null customData takes the else branch below, which swaps the content
                        // for an error layout instead of filling the fields.
                        LandDetailBean customData = result.customData;
                        if (customData != null) {
                            mOrgMap = customData.getOrgMap();
                            mResultMap = customData.getResultMap();
                            //定义翻译 1-机翻  2人翻
                            if (mResultMap.getTranslationType().equals("1")) {
                                mTv_transType.setText(getString(R.string.machine_translation));
                            } else if (mResultMap.getTranslationType().equals("2")) {
                                mTv_transType.setText(getString(R.string.human_translation));
                            }
                            //游客 发布还是显示自己的语言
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
                                String languageName = "";
                                // Only "cn", "en" and "fr" map to a display name. Any other
                                // languageId leaves the second toggle button with empty text.
                                if ("cn".equals(languageId)) {
                                    languageName = "简体中文";
                                } else if ("en".equals(languageId)) {
                                    languageName = "English";
                                } else if ("fr".equals(languageId)) {
                                    languageName = "Français";
                                }
                                mPresent_cn.setText(languageName);
                            }

                            // The similar-listings search starts here, before the fields are
                            // filled, and runs on its own. Its result fills mRentAdapter whenever
                            // it arrives.
                            loadLikeContent(mResultMap.getTitle());

                            mLand_title.setText(mResultMap.getTitle());
                            // Builds the BigDecimal from the value's string form and prints it
                            // with toPlainString, so an exponent form such as 1.0E7 reaches
                            // dataFormat as 10000000.
                            mLand_totalPrice.setText(DataUtils.dataFormat(new BigDecimal("" + mResultMap.getTotalPrice()).toPlainString()));
                            // Unit price followed by "/" and the size unit, for example the
                            // formatted price of 500 then "/" and the unit string from the server.
                            mLand_simplePrice.setText(DataUtils.dataFormat(new BigDecimal("" + mResultMap.getSinglePrice()).toPlainString()) + "/" + mResultMap.getSizeUnit());
                            // Both price labels end with the listing's currency flag in
                            // parentheses after the localized label text.
                            mTv_landSale.setText(getString(R.string.land_sale) + "(" + mResultMap.getMoneyUnitFlag() + ")");
                            mTv_landPrice.setText(getString(R.string.land_price) + "(" + mResultMap.getMoneyUnitFlag() + ")");
                            mLand_area.setText(DataUtils.dataFormat(new BigDecimal("" + mResultMap.getSize()).toPlainString()) + mResultMap.getSizeUnit());
                            mLand_location.setText(mResultMap.getCountryCityName());
                            // Appends the location to the text the view already holds, so the
                            // layout's own text stays as a prefix.
                            mLand_address.setText(mLand_address.getText() + mResultMap.getLocation());
                            mLand_name.setText(mResultMap.getPetName());
                            mLand_company.setText(mResultMap.getEntName());
                            mTv_name.setText(mResultMap.getContacts());
                            // An empty or null mail hides the whole email row. Otherwise the
                            // masked form is shown, and the full mail replaces it only after the
                            // phone button is tapped.
                            if (TextUtils.isEmpty(mResultMap.getMail())) {
                                setViewVisibility(R.id.email_view, View.GONE);
                            } else {
                                mTv_email.setText(mResultMap.getHideMail());
                            }
                            mTv_content.setText(mResultMap.getContent());
                            mTv_refreshTime.setText(mResultMap.getRefreshTime());

                            mIsFavorite = mResultMap.getIsFavorite();
                            // The masked numbers fill up to three rows. Rows 2 and 3 are shown
                            // only when needed, and a list of size 0 or more than 3 matches no
                            // case, so every row keeps its layout state.
                            List<String> hidePhoneList = mResultMap.getHidePhoneList();
                            if (hidePhoneList != null) {
                                int size = hidePhoneList.size();

                                switch (size) {
                                    case 3: {
                                        mLl_phone2.setVisibility(View.VISIBLE);
                                        mLl_phone3.setVisibility(View.VISIBLE);
                                        mTv_call1.setText(hidePhoneList.get(0));
                                        mTv_call2.setText(hidePhoneList.get(1));
                                        mTv_call3.setText(hidePhoneList.get(2));
                                        break;
                                    }
                                    case 2: {
                                        mLl_phone2.setVisibility(View.VISIBLE);
                                        mTv_call1.setText(hidePhoneList.get(0));
                                        mTv_call2.setText(hidePhoneList.get(1));
                                        break;
                                    }
                                    case 1: {
                                        mTv_call1.setText(hidePhoneList.get(0));
                                        break;
                                    }
                                }
                            }

                            // Only 0 shows the empty favorite icon. Any other value shows the
                            // filled one, the same test onClick uses through mIsFavorite.
                            if (mResultMap.getIsFavorite() == 0) {
                                mIv_collection.setImageResource(R.mipmap.ic_collection);
                            } else {
                                mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                            }
                            // The main image loads only when its path is non-null, while the
                            // avatar head is always passed to Glide, with a null path handled by
                            // the placeholder call.
                            if (mResultMap.getImgPath() != null) {
                                GlideUtil.setImageWithPicPlaceholder(mActivity, mResultMap.getImgPath(), mAvatar);
                            }
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatarHead);

                            // The first image in the list is left out here. With 2 images, one
                            // extra image goes into mAvatarImg. With 4 images, 3 go to the grid.
                            // With 0 or 1 images, neither view is touched.
                            if (mResultMap.getImgList().size() > 1) {
                                // subList is a view over the response list, so reading it here
                                // copies nothing.
                                List<LandDetailBean.ResultMapDTO.ImgListDTO> imgList = mResultMap.getImgList().subList(1, mResultMap.getImgList().size());
                                if (imgList.size() == 1) {
                                    mAvatarImg.setVisibility(View.VISIBLE);
                                    LandDetailBean.ResultMapDTO.ImgListDTO imgListDTO = imgList.get(0);
                                    String imgPath = imgListDTO.getImgPath();
                                    mSingleImg.add(imgPath);
                                    // Loads into a SimpleTarget that sets the drawable by hand. On
                                    // failure Glide delivers ic_error through the error path
                                    // instead of onResourceReady.
                                    RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(mActivity).load(imgPath)
                                            .error(R.drawable.ic_error);
                                    requestBuilder.into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                            mAvatarImg.setImageDrawable(drawable);
                                        }
                                    });
                                } else {
                                    // Two or more extra images use the grid. mAvatarImg is hidden
                                    // and every path is wrapped in a LoadImgBean with a 0f value.
                                    mAvatarImg.setVisibility(View.GONE);
                                    mImgStr = new ArrayList<>();
                                    for (int i = 0; i < imgList.size(); i++) {
                                        LandDetailBean.ResultMapDTO.ImgListDTO imgListDTO = imgList.get(i);
                                        mImgStr.add(new LoadImgBean(imgListDTO.getImgPath(), 0f));
                                    }
                                }
                            }
                            // Runs on every success. When fewer than two extra images exist,
                            // mImgStr is still null here and the grid gets null.
                            mGridAdapter.setGirlBeans(mImgStr);
                        } else {
                            // An empty payload hides favorite, share and the scroll content, and
                            // shows the network-error layout with the empty-content message
                            // instead.
                            findViewById(R.id.iv_collection).setVisibility(View.GONE);
                            findViewById(R.id.iv_share).setVisibility(View.GONE);
                            findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
                            findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                            ((TextView) (findViewById(R.id.msgTxt))).setText(R.string.empty_content);
                        }

                    }
                });

    }

    @Override
    public void initListener() {
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rebuilds the full URL list from mImgStr on each tap, so the viewer can page
                // through all grid images starting at the tapped one.
                List<String> urls = new ArrayList<>();
                String url = "";
                for (int i = 0; i < mImgStr.size(); i++) {
                    url = mImgStr.get(i).getImgPath();
                    urls.add(url);
                }
                com.hitomi.tilibrary.transfer.Transferee transferee = mTransferee;

                com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                builder.setSourceUrlList(urls);
                // Binds the viewer to the grid's RecyclerView, taken as the tapped item's parent,
                // and to the R.id.iv_avatar image inside each item, so the opening animation
                // starts from the tapped thumbnail at position.
                transferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));

                transferee.show();
            }
        });
        mRentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Goes on only when SystemUtil.isFastClick() returns true, and ignores the tap
                // otherwise.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                LandRentBean.ResultListDTO item = mRentAdapter.getData().get(position);
                // Opens a new instance of this same screen for the tapped similar listing. It
                // passes no area id, so that instance requests with a null areaId.
                invoke(item.getLandDealId());
            }
        });
        // Only dismissal is handled, to put the light status bar back after the full-screen viewer
        // closes.
        mTransferee.setOnTransfereeStateChangeListener(new com.hitomi.tilibrary.transfer.Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                BarUtils.setStatusBarLightMode(mActivity, true); // 恢复状态栏
            }
        });

    }

    /**
     * Returns a fresh builder on every call with the shared progress indicator, index indicator
     * and Glide loader. Settings that one click branch adds never carry over to another.
     */
    private com.hitomi.tilibrary.transfer.TransferConfig.Builder getBuilder() {
        // reads the config class's static pattern before building
        com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = new com.hitomi.tilibrary.transfer.TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mLandDealId = getIntent().getStringExtra("landDealId");
        areaId = getIntent().getStringExtra("areaId");
        // Created once here and reused by every viewer launch. onDestroy releases it.
        mTransferee = com.hitomi.tilibrary.transfer.Transferee.getDefault(this);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_chat).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_share).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(new ClickProxy(this));
        RecyclerView landLikeRv = findViewById(R.id.landLike_recyclerView);
        RecyclerView gridRv = findViewById(R.id.grid_recyclerview);

        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));
        mLand_title = findViewById(R.id.land_title);
        mLand_totalPrice = findViewById(R.id.land_totalPrice);

        mLand_simplePrice = findViewById(R.id.land_simplePrice);
        mLand_area = findViewById(R.id.land_area);
        mLand_location = findViewById(R.id.land_location);
        mLand_address = findViewById(R.id.land_address);
        mLand_name = findViewById(R.id.land_name);
        mLand_company = findViewById(R.id.land_company);
        mTv_name = findViewById(R.id.tv_name);
        mTv_email = findViewById(R.id.tv_email);
        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);
        mTv_call1 = findViewById(R.id.tv_call1);
        // Each call row gets the long-click listener now, but long-click stays off until the phone
        // button shows the full numbers. Until then, masked numbers cannot open the copy popup.
        mTv_call1.setOnLongClickListener(this);
        mTv_call1.setLongClickable(false);
        mTv_call2 = findViewById(R.id.tv_call2);
        mTv_call2.setOnLongClickListener(this);
        mTv_call2.setLongClickable(false);
        mTv_call3 = findViewById(R.id.tv_call3);
        mTv_call3.setOnLongClickListener(this);
        mTv_call3.setLongClickable(false);
        mTv_content = findViewById(R.id.tv_content);
        mPresent_en = findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mTv_transType = findViewById(R.id.tv_transType);
        mTv_refreshTime = findViewById(R.id.tv_refreshTime);
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        mAvatarHead = findViewById(R.id.avatarHead);
        mAvatarHead.setOnClickListener(new ClickProxy(this));
        mTv_landSale = findViewById(R.id.tv_landSale);
        mTv_landPrice = findViewById(R.id.tv_landPrice);

        //grid
        mGridAdapter = new RentingGridAdapter(mActivity);
        // Lays the grid out in two vertical staggered columns.
        gridRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gridRv.setAdapter(mGridAdapter);

        // Starts empty and is filled by loadLikeContent's success callback.
        mRentAdapter = new LandRentAdapter(new ArrayList<>());

        landLikeRv.setAdapter(mRentAdapter);
    }
    @Override
    public void onBackPressed() {
        //APP主页面跳转过来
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
        int vi = v.getId();
        if (vi == R.id.iv_back) {
            onBackPressed();
        } else if (vi == R.id.present_en) {
            if (mResultMap == null) {
                return;
            }
            // Switches the title and content to the server's translated text and shows the first
            // toggle button as selected. mResultMap is null until the detail load succeeds, so a
            // tap before that does nothing.
            mLand_title.setText(mResultMap.getTitle());
            mTv_content.setText(mResultMap.getContent());
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
        } else if (vi == R.id.present_cn) {
            // Mirrors the first toggle, using the original-language text from mOrgMap and marking
            // the second button as selected.
            if (mOrgMap == null) {
                return;
            }
            mLand_title.setText(mOrgMap.getOrgTitle());
            mTv_content.setText(mOrgMap.getOrgContent());
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
        } else if (vi == R.id.avatarImg) {

            // Opens the viewer on mSingleImg. The list is empty unless the listing had exactly one
            // image after the first.
            com.hitomi.tilibrary.transfer.Transferee transferee = mTransferee;
            com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
            builder.setSourceUrlList(mSingleImg);
            transferee.apply(builder.create()).show();
        } else if (vi == R.id.avatar) {
            if (mResultMap == null) {
                return;
            }
            // Always opens a one-entry list. An empty or null main image path becomes "".
            List<String> urls = new ArrayList<>();
            String url = TextUtils.isEmpty(mResultMap.getImgPath()) ? "" : mResultMap.getImgPath();
            urls.add(url);
            com.hitomi.tilibrary.transfer.Transferee transferee = mTransferee;
            com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
            builder.setSourceUrlList(urls);
            transferee.apply(builder.create()).show();
        } else if (vi == R.id.iv_collection) {
            // Sends add or remove depending on mIsFavorite. The icon and flag change only in the
            // success callbacks, so a failed request leaves both as they were.
            if (mResultMap == null) {
                return;
            }
            if (mIsFavorite == 0) {
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                // Uses the logged-in user's uid, the listing id and the constant
                                // 2. The same 2 also appears in the share, feedback, profile and
                                // chat calls of this class.
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), mResultMap.getLandDealId(), 2, null));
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
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                // Removal takes an array of ids, and this passes a single-element
                                // array holding the current listing.
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{mResultMap.getLandDealId()}));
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
        } else if (vi == R.id.iv_chat) {
            // The login check comes before the data check. A logged-out user goes to login even
            // before the listing has loaded.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                // Passes the seller's chat id, the title, shortened content, the main image and
                // the formatted total price followed by a space and the currency flag. The last
                // argument joins "2|" with mLandDealId.
                ChatActivity.invoke(this,
                        mResultMap.getUserMq(),
                        true,
                        mResultMap.getTitle(),
                        SubStringContentUtil.subStringContent(mResultMap.getContent()),
                        mResultMap.getImgPath(),
                        DataUtils.dataFormat(new BigDecimal("" + mResultMap.getTotalPrice()).toPlainString()) + " " + mResultMap.getMoneyUnitFlag(),
                        "2|" + mLandDealId);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }


        } else if (vi == R.id.iv_share) {
            if (mResultMap == null) {
                return;
            }
            //分享
            new XPopup.Builder(mActivity)
                    .asCustom(new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                        @Override
                        public void onSelect(int itemId) {
                            // 1 shows the QR share card, 2 copies the promotion URL and 3 opens
                            // the system share chooser. Any other itemId does nothing.
                            switch (itemId) {
                                case 1:
                                    RequestUtil.request(mActivity, false, false,
                                            new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                                @Override
                                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                                    RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                            RequestParamsUtils.generateAppPromoteQrCode(
                                                                    2, mResultMap.getLandDealId()));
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
                                //复制链接
                                case 2: {
                                    RequestUtil.request(mActivity, false, false,
                                            new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                                @Override
                                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                                    RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                            RequestParamsUtils.generateAppPromoteQrCode(
                                                                    2, mResultMap.getLandDealId()));
                                                    // Builds its parameters with the QR-code helper but
                                                    // calls the URL endpoint. Case 3 does the same.
                                                    return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                                }
                                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                                @Override
                                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                                    QrCodeShareBean customData = result.customData;
                                                    if (customData != null) {
                                                        // Puts the returned URL on the clipboard as plain
                                                        // text and confirms with a toast. A null customData
                                                        // skips both steps.
                                                        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                                        ClipData clip = ClipData.newPlainText("HSFAppDemoClip", customData.getUrl());
                                                        clipboard.setPrimaryClip(clip);
                                                        ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                                    }
                                                }
                                            });
                                }
                                break;
                                case 3: {
                                    RequestUtil.request(mActivity, false, false,
                                            new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                                @Override
                                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                                    RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                            RequestParamsUtils.generateAppPromoteQrCode(
                                                                    2, mResultMap.getLandDealId()));
                                                    return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                                }
                                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                                @Override
                                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                                    QrCodeShareBean customData = result.customData;
                                                    if (customData != null) {
                                                        Intent i = new Intent(Intent.ACTION_SEND);
                                                        i.setType("text/plain");
                                                        i.putExtra(Intent.EXTRA_TITLE, customData.getTitle());
                                                        // The shared text is the title directly followed by
                                                        // the URL, with no separator between them.
                                                        i.putExtra(Intent.EXTRA_TEXT, customData.getTitle() + customData.getUrl());
                                                        // FLAG_ACTIVITY_NEW_TASK is set on the inner intent,
                                                        // and the chooser is then started from this
                                                        // activity.
                                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(Intent.createChooser(i, "Share"));
                                                    }
                                                }
                                            });
                                }
                                break;
                            }
                        }
                    })).show();
        } else if (vi == R.id.iv_phone) {
            // Reveals the full contacts. The full mail replaces the masked one only when the full
            // mail is non-empty, and the full phone list refills the same rows.
            if (mResultMap == null) {
                return;
            }
            if (!TextUtils.isEmpty(mResultMap.getMail())) {
                mTv_email.setText(mResultMap.getMail());
            }
            List<String> phoneList = mResultMap.getPhoneList();
            if (phoneList != null) {
                switch (phoneList.size()) {
                    case 3: {
                        mLl_phone2.setVisibility(View.VISIBLE);
                        mLl_phone3.setVisibility(View.VISIBLE);
                        mTv_call1.setText(phoneList.get(0));
                        mTv_call2.setText(phoneList.get(1));
                        mTv_call3.setText(phoneList.get(2));
                        // Long-click is switched on only for rows filled with full numbers, so the
                        // copy popup in onLongClick always shows an unmasked number.
                        mTv_call1.setLongClickable(true);
                        mTv_call2.setLongClickable(true);
                        mTv_call3.setLongClickable(true);
                        break;
                    }
                    case 2: {
                        mLl_phone2.setVisibility(View.VISIBLE);
                        mTv_call1.setText(phoneList.get(0));
                        mTv_call2.setText(phoneList.get(1));
                        mTv_call1.setLongClickable(true);
                        mTv_call2.setLongClickable(true);

                        break;
                    }
                    case 1: {
                        mTv_call1.setText(phoneList.get(0));
                        mTv_call1.setLongClickable(true);
                        break;
                    }
                }
            }
            // Hides the button with INVISIBLE, which keeps its layout space, so it cannot be
            // tapped again.
            mIv_phone.setVisibility(View.INVISIBLE);
        } else if (vi == R.id.tv_feedback) {
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                // Opens feedback with the listing id, the constant 2 and the publisher's user id.
                // It needs login and the loaded listing.
                FeedbackActivity.invoke(
                        mResultMap.getLandDealId(),
                        2,
                        mResultMap.getUserId());
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }

        } else if (vi == R.id.avatarHead) {
            if (mResultMap == null) {
                return;
            }
            // Opens the publisher's profile, using the avatar, names and ids from the loaded
            // listing.
            HomePageActivity.invoke(
                    2,
                    mResultMap.getAvatarPath(),
                    mResultMap.getPetName(),
                    mResultMap.getEntName(),
                    mResultMap.getUserId(),
                    mResultMap.getUserMq());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTransferee.destroy();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call1: {
                String phone = mTv_call1.getText().toString();
                XPopup.Builder builder = new XPopup.Builder(mActivity);
                builder.isDestroyOnDismiss(true);
                builder.hasShadowBg(false);
                builder.atView(v);
                builder.asCustom(new RightAttachPopup(mActivity, phone)).show();
                break;
            }
            case R.id.tv_call2: {
                String phone = mTv_call2.getText().toString();
                XPopup.Builder builder = new XPopup.Builder(mActivity);
                builder.isDestroyOnDismiss(true);
                builder.hasShadowBg(false);
                builder.atView(v);
                builder.asCustom(new RightAttachPopup(mActivity, phone)).show();
                break;
            }
            case R.id.tv_call3: {
                String phone = mTv_call3.getText().toString();
                XPopup.Builder builder = new XPopup.Builder(mActivity);
                builder.isDestroyOnDismiss(true);
                builder.hasShadowBg(false);
                builder.atView(v);
                builder.asCustom(new RightAttachPopup(mActivity, phone)).show();
                break;
            }
        }

        // Returns false, so the long-click is reported as not consumed in every case.
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_land_rent_details;
    }

    /**
     * Searches listings using the current title as the keyword and puts the results in the
     * similar-listings list.
     */
    private void loadLikeContent(String keyWord) {
        RequestUtil.request(mActivity, false, true,
                new RequestUtil.ObservableProvider<LandRentBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends LandRentBean>> getObservable() {
                        // Everything except the keyword, the fixed 1, the paging fields and the
                        // trailing 0 is null, so the keyword drives the search.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchLandDeal(
                                keyWord,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                1,
                                page,
                                pageSize,
                                null,
                                0));
                        return ApiUtils.getApiService().searchLandDeal(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<LandRentBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends LandRentBean> result) {
                        // The empty view is set before the list, so a result with an empty list
                        // shows the empty layout. A null customData leaves the adapter as it was.
                        mRentAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
                        LandRentBean bean = result.customData;
                        if (bean != null) {
                            List<LandRentBean.ResultListDTO> resultList = bean.getResultList();
                            mRentAdapter.setList(resultList);
                        }
                    }
                });
    }

}
