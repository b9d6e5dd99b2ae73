/*
 * Loads and displays the details of one idle item, fetched by item id and an optional area id, and
 * offers favorite, share, chat, feedback, contact reveal, add-to-cart and buy actions for it.
 * initView reads the intent extras, binds the views and creates the shared Transferee image viewer
 * and the similar-items adapter, which initData and initListener then use. initData may replace
 * the item id from a "type"/"param" extra pair, requests the detail, and on success fills every
 * view, chooses the gallery layout from the purchasable flag, and starts a title search that fills
 * the similar-items list. The detail result is kept in mResultMap and mOrgMap, and most click
 * handlers return early while mResultMap is still null. The cart badge is refreshed in initData,
 * in onResume and after each cart or buy request succeeds.
 */
package com.normeto.app.activity;

import com.blankj.utilcode.util.ActivityUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.IdlePicAdapter;
import com.normeto.app.adapter.IdleRecommendAdapter;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.IdleFilterBean;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.popup.RightAttachPopup;
import com.normeto.app.popup.ShareBottomPopup;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.IdleShoppingUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.ShowShareUtil;
import com.normeto.app.utils.SubStringContentUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.FlowLayout;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Acts as its own click and long-click listener; most views reach onClick through a ClickProxy
 * wrapper, while the avatar head and the three phone rows register this activity directly.
 */
public class IdleRecommendDetailsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private final int page = 1;
    /**
     * Page size sent with the similar-items search in loadLikeContent, so at most this many
     * similar items are requested.
     */
    private final int pageSize = 10;
    private ImageView mIv_collection;
    private ImageView mAvatar;
    /**
     * Gallery adapter used only when the item is not purchasable; it is created inside the detail
     * success callback.
     */
    private RentingGridAdapter mGridAdapter;
    private TextView mIdle_title;
    private TextView mIdle_price;
    private TextView mIdle_city;
    private TextView mIdle_location;
    private TextView mIdle_unit;
    private TextView mTv_old_news;
    private TextView mTv_quantityValue;
    private TextView mLand_name;
    private TextView mLand_company;
    private TextView mTv_name;
    private TextView mTv_email;
    private TextView mTv_content;
    private TextView mTv_refreshTime;
    private TextView mTv_transType;
    private TextView mTv_call1;
    private TextView mTv_call2;
    private TextView mTv_call3;
    private ImageView mAvatarImg;
    private ImageView mIv_phone;
    private LinearLayout mLl_phone2;
    private LinearLayout mLl_phone3;
    private RecyclerView mGrid_recyclerview;
    private FlowLayout mFlowLayout;
    /**
     * Area id from the "areaId" extra; it stays null when the one-argument invoke was used, and it
     * is passed unchanged to the detail request.
     */
    private String areaId;
    /**
     * Id of the item shown, read from the "rentingHouseId" extra in initView and possibly replaced
     * in initData when the screen is opened with type "unusedItem".
     */
    private String mRentingHouseId;
    /**
     * Original-language title and content, shown when the present_cn toggle is pressed.
     */
    private IdleFilterBean.OrgMapDTO mOrgMap;
    /**
     * Detail data from the last successful request; null until then, which is why the click
     * handlers check it before use.
     */
    private IdleFilterBean.ResultMapDTO mResultMap;
    /**
     * Holds the single extra image when the item has exactly two images; it is the URL list for
     * the avatarImg viewer.
     */
    private List<String> mSingleImg;
    /**
     * Full-screen image viewer shared by every gallery and avatar tap; created in initView and
     * destroyed in onDestroy.
     */
    private com.hitomi.tilibrary.transfer.Transferee mTransferee;
    private RoundedImageView mAvatarHead;
    private IdleRecommendAdapter mRecommendAdapter;
    private TextView mPresent_cn;
    private TextView mPresent_en;
    /**
     * Gallery images after the first imgList entry; built only when imgList has three or more
     * entries, otherwise it keeps its previous value.
     */
    private List<LoadImgBean> mImgStr;
    /**
     * True when the screen was opened with type "unusedItem", which makes back navigation restart
     * MainActivity instead of just closing this screen.
     */
    private boolean mAppMain;
    /**
     * Local favorite state: 0 means not a favorite, any other value means favorite; it picks the
     * request in the iv_collection handler and is flipped only after that request succeeds.
     */
    private int mIsFavorite;
    private LinearLayout mLocation;
    /**
     * Bottom bar hidden in initView and shown only when the loaded item is purchasable.
     */
    private View bottom_view;
    /**
     * Vertical-list gallery adapter used only when the item is purchasable.
     */
    private IdlePicAdapter mPicAdapter;
    /**
     * Cart entry, shown only for purchasable items; tapping it opens IdleChatActivity when a token
     * exists.
     */
    private RelativeLayout ic_shopping_view;

    /**
     * transferee配置
     */
    private com.hitomi.tilibrary.transfer.TransferConfig.Builder getBuilder() {
        // Builds a new builder on each call, so per-tap settings such as the start index and URL
        // list never carry over between viewings; it sets a pie progress indicator, a numeric
        // index indicator and a Glide loader bound to the application context.
        com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = new com.hitomi.tilibrary.transfer.TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        Context context = this.getApplicationContext();
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(context));
        return builder;
    }

    /**
     * Starts this screen with only the item id, so initView reads a null areaId.
     */
    public static void invoke(String rentingHouseId) {
        Bundle bundle = new Bundle();
        bundle.putString("rentingHouseId", rentingHouseId);
        ActivityUtils.startActivity(bundle, IdleRecommendDetailsActivity.class);
    }

    /**
     * Starts this screen with both the item id and an area id; both are read back in initView.
     */
    public static void invoke(String rentingHouseId, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("rentingHouseId", rentingHouseId);
        bundle.putString("areaId", areaId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, IdleRecommendDetailsActivity.class);
    }

    @Override
    public void initData() {
        // Handles the alternate launch path that supplies a "type" and a "param" extra instead of
        // "rentingHouseId".
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null) {
                // For "unusedItem" the id is the second dash-separated part of param, so "x-42"
                // yields "42" and overrides the id read in initView; mAppMain is set even when
                // param is absent.
                if (type.equals("unusedItem")) {
                    String param = (String) getIntent().getExtras().get("param");
                    if (param != null) {
                        String[] split = param.split("-");
                        mRentingHouseId = split[1];
                    }
                    mAppMain = true;
                }
            }
        }
        // Requests the item detail; the body is built inside getObservable, so it uses whatever
        // mRentingHouseId and areaId hold when the request is made.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<IdleFilterBean>() {
            @Override
            public Observable<? extends BaseResult<? extends IdleFilterBean>> getObservable() {
                String mParams = RequestParamsUtils.searchIdleDetailById(mRentingHouseId, areaId);
                RequestBody body = BaseRequestParams.hashMapParam(mParams);
                return ApiUtils.getApiService().searchIdleDetailById(body);
            }
        }, new RequestUtil.OnSuccessListener<IdleFilterBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseResult<? extends IdleFilterBean> bean) {
                // A null customData falls through to the else branch, which hides the content and
                // shows the empty message.
                IdleFilterBean customData = bean.customData;
                if (customData != null) {
                    mOrgMap = customData.getOrgMap();
                    mResultMap = customData.getResultMap();
                    // The purchasable flag picks the gallery: 1 gives a vertical list with
                    // IdlePicAdapter and shows the cart views, any other value gives a two-column
                    // staggered grid with RentingGridAdapter.
                    if (mResultMap.getPurchasable() == 1) {
                        bottom_view.setVisibility(View.VISIBLE);
                        ic_shopping_view.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                        mGrid_recyclerview.setLayoutManager(layoutManager);

                        mPicAdapter = new IdlePicAdapter();
                        mGrid_recyclerview.setAdapter(mPicAdapter);
                        mPicAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Only taps on the iv_avatar child of a row open the viewer; other
                                // child clicks are ignored.
                                if (view.getId() == R.id.iv_avatar) {
                                    // Rebuilds the URL list from mImgStr in adapter order, so the
                                    // tapped position matches the viewer index.
                                    List<String> mImgList = new ArrayList<>();
                                    for (int i = 0; i < mImgStr.size(); i++) {
                                        mImgList.add(mImgStr.get(i).getImgPath());
                                    }
                                    com.hitomi.tilibrary.transfer.Transferee transferee = mTransferee;
                                    com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
                                    builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                                    builder.setNowThumbnailIndex(position);
                                    builder.setSourceUrlList(mImgList);
                                    // Binds the viewer to the gallery list and the thumbnail view
                                    // id, which here always equals R.id.iv_avatar, so each image
                                    // can be matched to its list cell.
                                    transferee.apply(builder.bindRecyclerView(mGrid_recyclerview, view.getId()));
                                    transferee.show();
                                }
                            }
                        });
                    }else {
                        // Two columns, vertical scrolling; the grid adapter reports item clicks
                        // rather than child clicks.
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        mGrid_recyclerview.setLayoutManager(layoutManager);
                        mGridAdapter = new RentingGridAdapter(mActivity);
                        mGrid_recyclerview.setAdapter(mGridAdapter);
                        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                List<String> mImgLists = new ArrayList<>();
                                for (int i = 0; i < mImgStr.size(); i++) {
                                    mImgLists.add(mImgStr.get(i).getImgPath());
                                }
                                com.hitomi.tilibrary.transfer.Transferee transferee = mTransferee;
                                com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
                                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                                builder.setNowThumbnailIndex(position);
                                builder.setSourceUrlList(mImgLists);
                                // The clicked cell's parent is used as the RecyclerView to bind,
                                // with R.id.iv_avatar as the thumbnail id.
                                transferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                                transferee.show();
                            }
                        });
                    }
                    // The email row is hidden when the raw mail is empty; otherwise the masked
                    // mail is shown until iv_phone reveals the full one.
                    if (TextUtils.isEmpty(mResultMap.getMail())) {
                        setViewVisibility(R.id.email_view, View.GONE);
                    } else {
                        mTv_email.setText(mResultMap.getHideMail());
                    }

                    // Translation type "1" shows the machine-translation label and "2" the
                    // human-translation label; any other value leaves the label text as the layout
                    // set it.
                    if (mResultMap.getTranslationType().equals("1")) {
                        mTv_transType.setText(getString(R.string.machine_translation));
                    } else if (mResultMap.getTranslationType().equals("2")) {
                        mTv_transType.setText(getString(R.string.human_translation));
                    }
                    // When the item's language matches the app's language, the language toggle,
                    // translation label and translate_view are hidden; otherwise they are shown.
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
                        // The left toggle shows the current app language name, and the right
                        // toggle shows the item's source language name.
                        mPresent_en.setText(LanguageInfo.getLanguageName());
                        String languageId = mResultMap.getLanguageId();
                        String name;
                        // Only the "cn", "en" and "fr" language ids have a display name here; any
                        // other id leaves the right toggle blank.
                        if ("cn".equals(languageId)) {
                            name = "简体中文";
                        } else if ("en".equals(languageId)) {
                            name = "English";
                        } else if ("fr".equals(languageId)) {
                            name = "Français";
                        } else {
                            name = "";
                        }
                        mPresent_cn.setText(name);
                    }
                    // Starts the similar-items search with the item title; it runs while this
                    // callback continues filling views.
                    loadLikeContent(mResultMap.getTitle());
                    mIdle_title.setText(mResultMap.getTitle());
                    // The price is turned into text and parsed as a BigDecimal so toPlainString
                    // drops exponent notation; for example, a price printed as 1.0E7 becomes
                    // "10000000" before DataUtils formats it.
                    mIdle_price.setText(DataUtils.dataFormat(new BigDecimal(mResultMap.getPrice() + "").toPlainString()));
                    // Number and unit are joined with no separator, so 5 and "kg" give "5kg".
                    mTv_quantityValue.setText(mResultMap.getNumber() + mResultMap.getNumberUnitName());
                    mTv_old_news.setText(" " + mResultMap.getQualityName());
                    // Shows the currency flag per unit, such as "$/kg" for flag "$" and unit "kg".
                    mIdle_unit.setText(mResultMap.getMoneyUnitFlag() + "/" + mResultMap.getNumberUnitName());
                    mIdle_city.setText(mResultMap.getCountryCityName());
                    // An empty trading location hides the row, but the text below is still
                    // appended.
                    if (TextUtils.isEmpty(mResultMap.getTradingLocation())) {
                        mLocation.setVisibility(View.GONE);
                    }
                    // Appends the location to the text the label already holds, so the label's
                    // existing text stays as a prefix.
                    mIdle_location.setText(mIdle_location.getText() + mResultMap.getTradingLocation());
                    mLand_name.setText(mResultMap.getPetName());
                    mLand_company.setText(mResultMap.getEntName());

                    mLand_company.setText(mResultMap.getEntName());
                    mTv_name.setText(mResultMap.getContacts());
                    mTv_email.setText(mResultMap.getHideMail());
                    mTv_content.setText(mResultMap.getContent());
                    mTv_refreshTime.setText(mResultMap.getRefreshTime());
                    //是否收藏
                    mIsFavorite = mResultMap.getIsFavorite();
                    // Masked numbers fill rows one to three; rows two and three are made visible
                    // only for two or three numbers, and an empty list or more than three numbers
                    // changes nothing.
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
                            default:
                                break;
                        }
                    }
                    // The icon follows the server's favorite flag: 0 shows the plain icon, any
                    // other value the filled one.
                    if (mResultMap.getIsFavorite() == 0) {
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    } else {
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }
                    // Each label becomes a blue TextView with 10sp text, pixel padding and a
                    // rounded background, added to the flow layout; a null or empty list hides the
                    // layout instead.
                    List<IdleFilterBean.ResultMapDTO.LabelListDTO> labelList = mResultMap.getLabelList();
                    if (labelList != null && labelList.size() > 0) {
                        for (int i = 0; i < labelList.size(); i++) {
                            TextView rechargeNameTextView = new TextView(mActivity);
                            rechargeNameTextView.setText(labelList.get(i).getName());
                            int rgb = androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_blue);
                            rechargeNameTextView.setTextColor(rgb);
                            rechargeNameTextView.setTextSize(10);
                            rechargeNameTextView.setPadding(10, 5, 10, 5);
                            rechargeNameTextView.setGravity(Gravity.CENTER);
                            rechargeNameTextView.setBackgroundResource(R.drawable.label_style_bg);
                            mFlowLayout.addView(rechargeNameTextView);
                        }
                    } else {
                        mFlowLayout.setVisibility(View.GONE);
                    }
                    // The main image goes into mAvatar and the publisher avatar into mAvatarHead,
                    // each with its own placeholder.
                    GlideUtil.setImageWithPicPlaceholder(mActivity, mResultMap.getImgPath(),
                            mAvatar);
                    GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatarHead);
                    // Entries after the first decide the gallery: with zero or one entry nothing
                    // changes; with two, the second is shown alone in mAvatarImg; with three or
                    // more, all but the first go to mImgStr, so four entries give three gallery
                    // items.
                    if (mResultMap.getImgList().size() > 1) {
                        List<IdleFilterBean.ResultMapDTO.ImgListDTO> mAvatarList = mResultMap.getImgList().subList(1, mResultMap.getImgList().size());
                        if (mAvatarList.size() == 1) {
                            mAvatarImg.setVisibility(View.VISIBLE);
                            mSingleImg = new ArrayList<>();
                            String mAVatar = mAvatarList.get(0).getImgPath();
                            mSingleImg.add(mAVatar);
                            // Loads through a custom target that only sets the drawable once it is
                            // ready; a failed load uses the ic_error drawable.
                            Glide.with(mActivity).load(mAVatar)
                                    .error(R.drawable.ic_error)
                                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                            mAvatarImg.setImageDrawable(resource);
                                        }
                                    });
                        } else {
                            mAvatarImg.setVisibility(View.GONE);
                            mImgStr = new ArrayList<>();
                            // Wraps each remaining path in a LoadImgBean, keeping the server order
                            // that the viewer index relies on.
                            for (int i = 0; i < mAvatarList.size(); i++) {
                                IdleFilterBean.ResultMapDTO.ImgListDTO dto = mAvatarList.get(i);
                                LoadImgBean loadImgBean = new LoadImgBean(dto.getImgPath(), 0F);
                                mImgStr.add(loadImgBean);
                            }
                        }
                    }

                    // Feeds the adapter created earlier in this callback, chosen by the same
                    // purchasable test; it receives mImgStr, which is filled only when three or
                    // more images came back.
                    if (mResultMap.getPurchasable() == 1) {
                        mPicAdapter.setList(mImgStr);
                    } else {
                        mGridAdapter.setGirlBeans(mImgStr);
                    }
                } else {
                    // With no detail data, the favorite and share buttons and the scroll content
                    // are hidden, and the error layout shows the empty-content message.
                    findViewById(R.id.iv_collection).setVisibility(View.GONE);
                    findViewById(R.id.iv_share).setVisibility(View.GONE);
                    findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
                    findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                    TextView textView = findViewById(R.id.msgTxt);
                    textView.setText(R.string.empty_content);
                }
            }
        });
        // The cart badge request is made right after the detail request is started, without
        // waiting for its result.
        initShoppingCount();
    }

    @Override
    public void initListener() {
        // Opens another instance of this screen for the tapped similar item, passing only its
        // unused-item id, so areaId is null there.
        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click goes ahead only when SystemUtil.isFastClick returns true; otherwise
                // the tap is dropped.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                String jobItemId = mRecommendAdapter.getData().get(position).getUnusedItemId();
                invoke(jobItemId);
            }
        });

        // Resets the status bar to light mode each time the image viewer closes.
        mTransferee.setOnTransfereeStateChangeListener(new com.hitomi.tilibrary.transfer.Transferee.OnTransfereeStateChangeListener() {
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
     * Updates the cart badge; it does nothing when no login token is stored.
     */
    public void initShoppingCount() {
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            return;
        }
        IdleShoppingUtil.getShoppingCount(mActivity, new DataListener() {
            @Override
            public void resultData(Object mDatas) {
                TextView textView = findViewById(R.id.count);
                // The listener result is cast to int, so it must deliver an Integer count.
                int count = (int) mDatas;
                // Counts above 99 show as "99", so 150 shows "99"; zero or a negative count hides
                // the badge.
                if (count > 0) {
                    if (count > 99) {
                        count = 99;
                    }
                    findViewById(R.id.shopping_count_view).setVisibility(View.VISIBLE);
                    textView.setText(count + "");
                } else {
                    findViewById(R.id.shopping_count_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_idle_recommend_details;
    }

    @Override
    public void initView() {
        // Makes the status bar transparent so the content draws beneath it.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        Intent intent = getIntent();
        // Reads the launch extras; initData may still replace the item id from the "param" extra.
        mRentingHouseId = intent.getStringExtra("rentingHouseId");
        areaId = intent.getStringExtra("areaId");
        // Creates the viewer tied to this activity; initData and initListener both use it, so this
        // must run before them.
        mTransferee = com.hitomi.tilibrary.transfer.Transferee.getDefault(this);
        mGrid_recyclerview = findViewById(R.id.grid_recyclerview);
        // Wrapping this activity in ClickProxy routes these taps to onClick through the proxy
        // instead of directly.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_chat).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_share).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        mFlowLayout = findViewById(R.id.flowLayout);
        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));

        mIdle_title = findViewById(R.id.idle_title);
        mIdle_price = findViewById(R.id.idle_price);
        mTv_quantityValue = findViewById(R.id.tv_quantityValue);
        mTv_old_news = findViewById(R.id.tv_old_news);
        mIdle_unit = findViewById(R.id.idle_unit);
        mIdle_city = findViewById(R.id.idle_city);
        mIdle_location = findViewById(R.id.idle_location);
        mLand_name = findViewById(R.id.land_name);
        mLand_company = findViewById(R.id.land_company);
        mTv_name = findViewById(R.id.tv_name);
        mTv_email = findViewById(R.id.tv_email);
        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);
        mTv_call1 = findViewById(R.id.tv_call1);
        // Each phone row gets this activity as its long-click listener but starts with long clicks
        // disabled; the iv_phone handler enables them once real numbers are shown.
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
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mAvatarHead = findViewById(R.id.avatarHead);
        // The avatar head registers this activity directly rather than through ClickProxy.
        mAvatarHead.setOnClickListener(this);
        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(new ClickProxy(this));
        mLocation = findViewById(R.id.location);
        bottom_view = findViewById(R.id.bottom_view);
        // The bottom bar starts hidden and is shown only after the detail marks the item
        // purchasable.
        bottom_view.setVisibility(View.GONE);
        findViewById(R.id.add_cart).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.pay_now).setOnClickListener(new ClickProxy(this));
        ic_shopping_view = findViewById(R.id.ic_shopping_view);
        ic_shopping_view.setOnClickListener(new ClickProxy(this));
        RecyclerView idleDetails_recyclerView = findViewById(R.id.idleDetails_recyclerView);
        // The similar-items adapter starts with an empty list; loadLikeContent fills it, and
        // initListener attaches its click handler.
        mRecommendAdapter = new IdleRecommendAdapter(new ArrayList<>(), true);
        idleDetails_recyclerView.setAdapter(mRecommendAdapter);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened through the "unusedItem" path, back starts MainActivity in a
        // new cleared task; otherwise this screen finishes.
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
        int id = v.getId();
        // The back arrow goes through onBackPressed, so it follows the same MainActivity rule as
        // the system back key.
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.present_en) {
            if (mResultMap == null) {
                return;
            }
            mIdle_title.setText(mResultMap.getTitle());
            mTv_content.setText(mResultMap.getContent());
            mPresent_en.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
            mPresent_cn.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
        } else if (id == R.id.present_cn) {
            if (mOrgMap == null) {
                return;
            }
            mIdle_title.setText(mOrgMap.getOrgTitle());
            mTv_content.setText(mOrgMap.getOrgContent());
            mPresent_cn.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
            mPresent_en.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
        } else if (id == R.id.avatar) {
            // Opens the viewer on the main image alone; an empty path is replaced by an empty
            // string, so the list always has one entry.
            if (mResultMap == null) return;
            List<String> mAvatarList = new ArrayList<>();
            String mAvatar = !TextUtils.isEmpty(mResultMap.getImgPath()) ? mResultMap.getImgPath() : "";
            mAvatarList.add(mAvatar);
            com.hitomi.tilibrary.transfer.Transferee transferee = mTransferee;
            com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            Context applicationContext = mActivity.getApplicationContext();
            builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(applicationContext));
            builder.setSourceUrlList(mAvatarList);
            transferee.apply(builder.create());
            transferee.show();
        } else if (id == R.id.avatarImg) {
            com.hitomi.tilibrary.transfer.Transferee transferee = mTransferee;
            com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            Context applicationContext = mActivity.getApplicationContext();
            builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(applicationContext));
            builder.setSourceUrlList(mSingleImg);
            transferee.apply(builder.create());
            transferee.show();
        } else if (id == R.id.iv_collection) {
            if (mResultMap == null) {
                return;
            }
            // Toggles the favorite: state 0 sends insertFavorite with the item id and type 4, any
            // other state sends cancelModuleMyFavorite with a one-element id array; the state and
            // icon change only on success, after a toast with the server message.
            if (mIsFavorite == 0) {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        String mParams = RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), mResultMap.getUnusedItemId(), 4, null);
                        RequestBody body = BaseRequestParams.hashMapParam(mParams);
                        return ApiUtils.getApiService().insertFavorite(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> bean) {
                        android.widget.Toast.makeText(mActivity, bean.message, android.widget.Toast.LENGTH_SHORT).show();
                        mIsFavorite = 1;
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }
                });
            } else {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        String mParams = RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(),
                                new String[]{mResultMap.getUnusedItemId()});
                        RequestBody body = BaseRequestParams.hashMapParam(mParams);
                        return ApiUtils.getApiService().cancelModuleMyFavorite(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> bean) {
                        Toast.makeText(mActivity, bean.message, android.widget.Toast.LENGTH_SHORT).show();
                        mIsFavorite = 0;
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    }
                });
            }
        } else if (id == R.id.iv_chat) {
            // Chat needs a logged-in user; it passes the publisher's user id, the title, shortened
            // content, main image, formatted price with currency flag and a tag of 4, "|" and the
            // item id, such as "4|123".
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) return;
                ChatActivity.invoke(this, mResultMap.getUserMq(),
                        true,
                        mResultMap.getTitle(),
                        SubStringContentUtil.subStringContent(mResultMap.getContent()),
                        mResultMap.getImgPath(),
                        DataUtils.dataFormat(new BigDecimal(mResultMap.getPrice() + "").toPlainString()) + " " + mResultMap.getMoneyUnitFlag()
                        , "4|" + mRentingHouseId);
            } else {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.iv_share) {
            if (mResultMap == null) {
                return;
            }
            // Opens the share sheet; position 1 shows a QR code, 2 copies a link and 3 opens the
            // system share chooser, and any other position does nothing.
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            BasePopupView view = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                @Override
                public void onSelect(int position) {
                    switch (position) {
                        case 1:
                            //二维码
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    // Asks for a promotion QR code for this item with type 4 and
                                    // passes the returned data to ShowShareUtil for display.
                                    String mParams = RequestParamsUtils.generateAppPromoteQrCode(4, mResultMap.getUnusedItemId());
                                    RequestBody body = BaseRequestParams.hashMapParam(mParams);
                                    return ApiUtils.getApiService().generateAppPromoteQrCode(body);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> bean) {
                                    QrCodeShareBean codeShareBean = bean.customData;
                                    if (codeShareBean != null) {
                                        ShowShareUtil.show(mActivity, codeShareBean);
                                    }
                                }
                            });
                            break;
                        case 2:
                            //复制连接地址
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    // Builds the same parameters as the QR request but calls the
                                    // URL endpoint, then copies the returned URL to the clipboard.
                                    String mParams = RequestParamsUtils.generateAppPromoteQrCode(4, mResultMap.getUnusedItemId());
                                    RequestBody body = BaseRequestParams.hashMapParam(mParams);
                                    return ApiUtils.getApiService().generateAppPromoteUrl(body);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> bean) {
                                    QrCodeShareBean codeShareBean = bean.customData;
                                    if (codeShareBean != null) {
                                        String content = codeShareBean.getUrl();
                                        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("HSFAppDemoClip", content);
                                        clipboard.setPrimaryClip(clip);
                                        ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                    }
                                }
                            });
                            break;
                        case 3:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    // Fetches the promotion URL again, the same way as the
                                    // copy-link option, for the system share sheet.
                                    String mParams = RequestParamsUtils.generateAppPromoteQrCode(4, mResultMap.getUnusedItemId());
                                    RequestBody body = BaseRequestParams.hashMapParam(mParams);
                                    return ApiUtils.getApiService().generateAppPromoteUrl(body);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> bean) {
                                    QrCodeShareBean mQrData = bean.customData;
                                    if (mQrData != null) {
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TITLE, mQrData.getTitle());
                                        // The shared text is the title followed directly by the
                                        // URL, with no separator between them.
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, mQrData.getTitle() + mQrData.getUrl());
                                        // Sets FLAG_ACTIVITY_NEW_TASK on the share intent before
                                        // wrapping it in a chooser titled "Share".
                                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
            builder.asCustom(view);
            view.show();
        } else if (id == R.id.iv_phone) {
            // Reveals the unmasked mail and phone numbers, enables long press on each shown phone
            // row, and hides the reveal button afterwards.
            if (mResultMap == null) {
                return;
            }
            if (!TextUtils.isEmpty(mResultMap.getMail())) {
                mTv_email.setText(mResultMap.getMail());
            }
            //隐藏前的电话
            List<String> phone = mResultMap.getPhoneList();
            if (phone != null) {
                switch (phone.size()) {
                    case 1:
                        mTv_call1.setText(phone.get(0));
                        mTv_call1.setLongClickable(true);
                        break;
                    case 2:
                        mLl_phone2.setVisibility(View.VISIBLE);
                        mTv_call1.setText(phone.get(0));
                        mTv_call2.setText(phone.get(1));
                        mTv_call1.setLongClickable(true);
                        mTv_call2.setLongClickable(true);
                        break;
                    case 3:
                        mLl_phone2.setVisibility(View.VISIBLE);
                        mLl_phone3.setVisibility(View.VISIBLE);
                        mTv_call1.setText(phone.get(0));
                        mTv_call2.setText(phone.get(1));
                        mTv_call3.setText(phone.get(2));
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
            // Feedback needs a logged-in user and sends the item id, type 4 and the publisher's
            // user id.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                FeedbackActivity.invoke(mResultMap.getUnusedItemId(), 4, mResultMap.getUserId());
            } else {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.add_cart) {
            // Cart, buy-now and the cart entry check for a stored token rather than calling
            // isLogin, and open the login screen when it is missing.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            } else {
                addChat();
            }
        } else if (id == R.id.pay_now) {
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            } else {
                buyNow();
            }
        } else if (id == R.id.ic_shopping_view) {
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            } else {
                startActivity(new Intent(mActivity, IdleChatActivity.class));
            }
        } else if (id == R.id.avatarHead) {
            if (mResultMap == null) {
                return;
            }
            HomePageActivity.invoke(4, mResultMap.getAvatarPath(),
                    mResultMap.getPetName(),
                    mResultMap.getEntName(),
                    mResultMap.getUserId(), mResultMap.getUserMq());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the viewer created in initView once the activity is destroyed.
        super.onDestroy();
        mTransferee.destroy();
    }

    @Override
    public boolean onLongClick(View v) {
        // Long-pressing a phone row shows a RightAttachPopup anchored at that row with its current
        // text, with no shadow and destroyed on dismiss; long presses on other views do nothing.
        String s = "";
        switch (v.getId()) {
            case R.id.tv_call1:
                s = mTv_call1.getText().toString();
                com.lxj.xpopup.XPopup.Builder builder1 = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder1.isDestroyOnDismiss(true);
                builder1.hasShadowBg(false);
                builder1.atView(v);
                RightAttachPopup rightAttachPopup1 = new RightAttachPopup(mActivity, s);
                builder1.asCustom(rightAttachPopup1);
                rightAttachPopup1.show();
                break;
            case R.id.tv_call2:
                s = mTv_call2.getText().toString();
                com.lxj.xpopup.XPopup.Builder builder2 = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder2.isDestroyOnDismiss(true);
                builder2.hasShadowBg(false);
                builder2.atView(v);
                RightAttachPopup rightAttachPopup2 = new RightAttachPopup(mActivity, s);
                builder2.asCustom(rightAttachPopup2);
                rightAttachPopup2.show();
                break;
            case R.id.tv_call3:
                s = mTv_call3.getText().toString();
                com.lxj.xpopup.XPopup.Builder builder3 = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder3.isDestroyOnDismiss(true);
                builder3.hasShadowBg(false);
                builder3.atView(v);
                RightAttachPopup rightAttachPopup3 = new RightAttachPopup(mActivity, s);
                builder3.asCustom(rightAttachPopup3);
                rightAttachPopup3.show();
                break;
            default:
                break;
        }
        // Returns false, so the long press is never reported as consumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen returns to the foreground, for example
        // after leaving the cart screen.
        initShoppingCount();
    }

    /**
     * 按标题搜索相似的闲置物品
     */
    private void loadLikeContent(String title) {
        // Searches for items with the given title, passing 1, 1 and pageSize in the paging slots,
        // and replaces the similar-items list with the results.
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<IdleFilterBean>() {
            @Override
            public Observable<? extends BaseResult<? extends IdleFilterBean>> getObservable() {
                String mParams = RequestParamsUtils.searchUnusedItem(title, null, null, null, null,
                        null, 1, 1, pageSize, null, 0);
                RequestBody body = BaseRequestParams.hashMapParam(mParams);
                return ApiUtils.getApiService().searchUnusedItem(body);
            }
        }, new RequestUtil.OnSuccessListener<IdleFilterBean>() {
            @Override
            public void onSuccess(BaseResult<? extends IdleFilterBean> result) {
                // The empty view is attached only after a response arrives, so it cannot appear
                // while the first request is pending; a null customData leaves the list unchanged.
                mRecommendAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
                IdleFilterBean mData = result.customData;
                if (mData != null) {
                    List<IdleFilterBean.ResultListDTO> mList = mData.getResultList();
                    mRecommendAdapter.setList(mList);
                }
            }
        });
    }

    /**
     * 直接立即购买
     */
    public void buyNow() {
        // Returns early when RepeatJumpUtil refuses another jump to IdleChatActivity, so no
        // purchase request is sent.
        if (!RepeatJumpUtil.getSingleton().JumpTo(IdleChatActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                // Uses the same parameters as addChat (user id, item id, type 4 and currency flag)
                // but calls the buy-now endpoint instead of the cart one.
                String mParams = RequestParamsUtils.addIdleShoppingCart(LoginInfoUtil.getUid(), mResultMap.getUnusedItemId(),
                        4, mResultMap.getMoneyUnitFlag());
                RequestBody body = BaseRequestParams.hashMapParam(mParams);
                return ApiUtils.getApiService().inKindBuyItemsNow(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> bean) {
                // After success, refreshes the cart badge and then opens IdleChatActivity.
                initShoppingCount();
                Intent intent = new Intent(mActivity, IdleChatActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 加入购物车
     */
    public void addChat() {
        // Adds this item to the cart; on success, refreshes the badge and shows the added-to-cart
        // toast.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                String mParams = RequestParamsUtils.addIdleShoppingCart(LoginInfoUtil.getUid(), mResultMap.getUnusedItemId(),
                        4, mResultMap.getMoneyUnitFlag());
                RequestBody body = BaseRequestParams.hashMapParam(mParams);
                return ApiUtils.getApiService().addIdleShoppingCart(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> bean) {
                initShoppingCount();
                ToastUtils.showShort(getString(R.string.added_cart));
            }
        });
    }
}
