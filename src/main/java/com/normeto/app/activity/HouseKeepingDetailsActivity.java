/*
 * Shows one housekeeping profile that the server returns for an id, and lets the user act on it:
 * view images, favorite it, chat, share, report it, and reveal the full contact details. initView
 * reads the id and area from the launch extras, binds every view and creates the adapters and the
 * image viewer. initData then may replace the id from a "param" extra and requests the detail. Its
 * success handler fills the views, stores the two result maps and starts a second search that
 * fills the related list. Click handlers read those shared maps and return early while they are
 * still null, so nothing happens before the detail arrives. initData writes into views and
 * adapters that only initView creates, so it relies on initView having run first.
 */
package com.normeto.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.HouseKeepingAdapter;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.HouseDetailBean;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.model.SearchHouseKeepingBean;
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
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.RequestBody;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.vansz.glideimageloader.GlideImageLoader;

import com.lxj.xpopup.XPopup.Builder;

import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import io.reactivex.Observable;

import com.bumptech.glide.request.target.SimpleTarget;

import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

import com.bumptech.glide.request.transition.Transition;

/**
 * 管家资料详情
 */
public class HouseKeepingDetailsActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener {

    /**
     * Id sent in the detail request and in the chat tag. initView sets it from the
     * "houseKeepingId" extra, and initData may overwrite it from the "param" extra.
     */
    private String mHouseKeepingId;
    /**
     * Taken from the "areaId" extra and passed unchanged into the detail request. It is null when
     * the screen was opened through the one-argument invoke.
     */
    private String areaId;
    /**
     * Filled from the detail response. mPresent_en and mPresent_cn act as a pair of tabs: the
     * first shows the text from mResultMap and the second the text from mOrgMap.
     */
    private TextView mHouse_title, mHouse_country, mHouse_address, mLand_name, mLand_company, mTv_name, mTv_email, mTv_content, mTv_refreshTime, mTv_transType, mPresent_en, mPresent_cn;
    /**
     * At first these show the masked numbers from the detail. After a tap on the phone icon they
     * show the full numbers and become long-clickable.
     */
    private TextView mTv_call1, mTv_call2, mTv_call3;
    /**
     * Rows for the second and third number. The code makes them visible only when the phone list
     * has at least two or three entries.
     */
    private LinearLayout mLl_phone2, mLl_phone3;
    private ImageView mAvatar, mAvatarImg, mIv_collection, mIv_phone;
    private RoundedImageView mAvatarHead;
    private FlowLayout mFlowLayout;
    /**
     * A single image viewer shared by the grid, the cover image and the single extra image. It is
     * created in initView and destroyed in onDestroy.
     */
    private Transferee mTransferee;
    private RentingGridAdapter mGridAdapter;
    /**
     * Paths for the grid, filled only when the detail has two or more images after the first one.
     * Otherwise it keeps its earlier value, which is null on the first load.
     */
    private List<LoadImgBean> mImgStr;
    /**
     * A one-item list used by the avatarImg click. It is assigned only when exactly one image
     * follows the first one.
     */
    private List<String> mSingleImg;
    /**
     * Translated fields of the detail, null until the detail request succeeds. Most click handlers
     * check it and return before using it.
     */
    private HouseDetailBean.ResultMapDTO mResultMap;
    /**
     * Original-language title and content shown by the present_cn tab. It stays null until the
     * detail request succeeds.
     */
    private HouseDetailBean.OrgMapDTO mOrgMap;
    private HouseKeepingAdapter mKeepingAdapter;
    /**
     * 0 means the item is not a favorite. Any other value is treated as a favorite. It changes
     * only inside the success callbacks of the favorite requests.
     */
    private int mIsFavorite;
    /**
     * Set when the screen was opened with type "houseKeeping". In that case back navigation
     * restarts MainActivity instead of simply finishing.
     */
    private boolean mAppMain;
    /**
     * The related-items search always asks for the first page of 10 results. Neither value changes
     * anywhere in this class.
     */
    private final int page = 1;
    private final int pageSize = 10;

    /**
     * Builds a fresh viewer config on each call, with a pie progress indicator, a numeric index
     * and a Glide loader on the application context. Callers then add the URL list and the
     * long-click listener before applying it.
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
     * 打开管家资料详情
     *
     * @param houseKeepingId houseKeepingId
     */
    public static void invoke(String houseKeepingId) {
        // Only the id is put in the bundle, so initView reads a null areaId.
        Bundle bundle = new Bundle();
        bundle.putString("houseKeepingId", houseKeepingId);
        ActivityUtils.startActivity(bundle, HouseKeepingDetailsActivity.class);
    }

    /**
     * Two launch routes are handled here. With type "houseKeeping" the id may come from "param",
     * and back navigation is switched to MainActivity. Any other launch keeps the id that initView
     * read.
     */
    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("houseKeeping")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null){
                    String[] split = param.split("-");
                    // The id is the text after the first hyphen of "param", so "x-123" gives "123"
                    // and "x-1-2" gives only "1". A param with no hyphen keeps the id read in
                    // initView.
                    if (split.length > 1) {
                        mHouseKeepingId = split[1];
                    }
                }
                // Set whenever the type matches, even if "param" is missing or contains no hyphen.
                mAppMain = true;
            }
        }
        // The detail request body is built inside getObservable, so it uses whichever id the code
        // above settled on.
        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<HouseDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends HouseDetailBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.searchHouseDetailById(mHouseKeepingId,areaId));
                        return ApiUtils.getApiService()
                                .searchHouseDetailById(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<HouseDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends HouseDetailBean> result) {
                        // A null payload falls through to the else branch, which replaces the page
                        // with the empty-content error layout.
                        HouseDetailBean houseDetailBean = result.customData;
                        if (houseDetailBean != null) {
                            mOrgMap = houseDetailBean.getOrgMap();
                            mResultMap = houseDetailBean.getResultMap();
                            // The related list is searched with the translated title as keyword,
                            // and it fills in on its own while this handler goes on filling the
                            // page.
                            loadLikeContent(mResultMap.getTitle());
                            //详情内容
                            mHouse_title.setText(mResultMap.getTitle());
                            List<HouseDetailBean.ResultMapDTO.LabelListDTO> labelList = mResultMap.getLabelList();
                            // Each label becomes a small blue centred TextView appended to the
                            // flow layout. Nothing is cleared first, so every successful load adds
                            // its labels after any views already there.
                            for (int j = 0; j < labelList.size(); j++) {
                                //将取出的标签从新放在TextView中，然后将TextView添加到流式布局中的形式
                                final TextView textView = new TextView(mActivity);
                                textView.setText(labelList.get(j).getName());
                                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_blue));
                                textView.setTextSize(10);
                                textView.setPadding(10, 5, 10, 5);
                                textView.setGravity(Gravity.CENTER);
                                textView.setBackgroundResource(R.drawable.label_style_bg);
                                mFlowLayout.addView(textView);
                            }
                            //国家
                            mHouse_country.setText(mResultMap.getCountryCityName());

                            //地址
                            mHouse_address.setText(mHouse_address.getText() + mResultMap.getLocation());

                            //联系人
                            mLand_name.setText(mResultMap.getPetName());

                            //公司
                            mLand_company.setText(mResultMap.getEntName());

                            //联系人姓名
                            mTv_name.setText(mResultMap.getContacts());

                            //邮箱
                            mTv_email.setText(mResultMap.getHideMail());

                            //内容
                            mTv_content.setText(mResultMap.getContent());

                            //刷新时间
                            mTv_refreshTime.setText(mResultMap.getRefreshTime());

                            //是否收藏
                            mIsFavorite = mResultMap.getIsFavorite();

                            //电话
                            List<String> hidePhoneList = mResultMap.getHidePhoneList();
                            // Fills the masked numbers by list size: 1 fills only the first row, 2
                            // also shows row two, and 3 shows all three. An empty list or one with
                            // more than three entries matches no case and leaves the rows
                            // unchanged.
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
                            // The icon starts out matching the server's flag. Later taps change it
                            // only after a favorite request succeeds.
                            if (mResultMap.getIsFavorite() == 0) {
                                mIv_collection.setImageResource(R.mipmap.ic_collection);
                            } else {
                                mIv_collection.setImageResource(R.mipmap.ic_collection_yes);

                            }
                            //展示的头像
                            GlideUtil.setImageWithPicPlaceholder(mActivity, mResultMap.getImgPath(), mAvatar);
                            // The avatar is loaded with an avatar placeholder, while the cover
                            // image above uses the picture placeholder.
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatarHead);

                            // A translation type of "1" picks the machine-translation label and
                            // "2" the human-translation one. Any other value leaves the label's
                            // text as it was.
                            if (mResultMap.getTranslationType().equals("1")) {
                                //机器翻译
                                mTv_transType.setText(getString(R.string.machine_translation));
                            } else if (mResultMap.getTranslationType().equals("2")) {
                                //人工翻译
                                mTv_transType.setText(getString(R.string.human_translation));
                            }

                            //如果邮箱为空，不让展示
                            if (TextUtils.isEmpty(mResultMap.getMail())) {
                                // The row is hidden when the full mail is empty, even though the
                                // masked mail was already written to mTv_email. When the row
                                // stays, the masked mail is written again. The full mail is shown
                                // only after the phone icon is tapped.
                                setViewVisibility(R.id.email_view, View.GONE);
                            } else {
                                mTv_email.setText(mResultMap.getHideMail());
                            }

                            //如果语言与当前语言相同，不让展示
                            if (LanguageInfo.getLanguageId().equals(mResultMap.getLanguageId())) {

                                // When the content language matches the app's current language
                                // there is nothing to switch, so both tabs and the type label
                                // become invisible and the translate row is removed.
                                mPresent_en.setVisibility(View.INVISIBLE);
                                mPresent_cn.setVisibility(View.INVISIBLE);
                                mTv_transType.setVisibility(View.INVISIBLE);
                                setViewVisibility(R.id.translate_view, View.GONE);

                            } else {
                                mPresent_en.setVisibility(View.VISIBLE);
                                mPresent_cn.setVisibility(View.VISIBLE);
                                mTv_transType.setVisibility(View.VISIBLE);
                                setViewVisibility(R.id.translate_view, View.VISIBLE);
                                // The first tab is labelled with the app's current language, since
                                // it shows the translated mResultMap text. The second is labelled
                                // with the source language of the content.
                                mPresent_en.setText(LanguageInfo.getLanguageName());
                                // 中文注释: 接口返回的语言cn
                                String language = mResultMap.getLanguageId();
                                // Only the ids "cn", "en" and "fr" get a name. Any other id leaves
                                // the second tab blank.
                                String languageName = "";
                                if ("cn".equals(language)) {
                                    languageName = "简体中文";
                                } else if ("en".equals(language)) {
                                    languageName = "English";
                                } else if ("fr".equals(language)) {
                                    languageName = "Français";
                                }
                                mPresent_cn.setText(languageName);
                            }

                            // The first image is skipped, so the count is taken from the rest.
                            // Five images give a sublist of four for the grid, two give one for
                            // the single image view, and with one or zero neither view is filled.
                            if (mResultMap.getImgList().size() > 1) {
                                List<HouseDetailBean.ResultMapDTO.ImgListDTO> imgList = mResultMap.getImgList().subList(1, mResultMap.getImgList().size());
                                if (imgList.size() == 1) {
                                    mAvatarImg.setVisibility(View.VISIBLE);
                                    mSingleImg = new ArrayList<>();
                                    String imgPath = imgList.get(0).getImgPath();
                                    mSingleImg.add(imgPath);

                                    // Loads through Glide into a plain target, so the drawable is
                                    // set by hand in onResourceReady. On failure the error
                                    // drawable set here is used.
                                    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mActivity)
                                            .load(imgPath)
                                            .error(R.drawable.ic_error);

                                    drawableRequestBuilder.into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull
                                                                            Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                            mAvatarImg.setImageDrawable(drawable);
                                        }
                                    });
                                } else {
                                    // With two or more images the single image view is hidden and
                                    // every path goes to the grid. The second field of LoadImgBean
                                    // is always 0 here.
                                    mAvatarImg.setVisibility(View.GONE);
                                    mImgStr = new ArrayList<>();
                                    for (int i = 0; i < imgList.size(); i++) {
                                        HouseDetailBean.ResultMapDTO.ImgListDTO imgDto = imgList.get(i);
                                        String imgPath = imgDto.getImgPath();
                                        mImgStr.add(new LoadImgBean(imgPath, 0));
                                    }
                                }

                            }
                            // The grid receives whatever mImgStr holds. It was filled above only
                            // when two or more images follow the first.
                            mGridAdapter.setGirlBeans(mImgStr);
                        } else {
                            // With no detail, the favorite and share buttons and the scroll
                            // content are hidden and the error layout shows the empty-content
                            // message.
                            findViewById(R.id.iv_collection).setVisibility(View.GONE);
                            findViewById(R.id.iv_share).setVisibility(View.GONE);
                            findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
                            findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                            TextView mMsgText = findViewById(R.id.msgTxt);
                            mMsgText.setText(R.string.empty_content);
                        }
                    }
                });
    }

    /**
     * Wires the grid, the related list and the viewer. The grid listener reads mImgStr, which is
     * filled only by the detail callback.
     */
    @Override
    public void initListener() {
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The grid's paths are copied in order, so the clicked position lines up with the
                // thumbnail index given to the viewer.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < mImgStr.size(); i++) {
                    String imgPath = mImgStr.get(i).getImgPath();
                    list.add(imgPath);
                }
                Transferee transferee = mTransferee;
                TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                builder.setSourceUrlList(list);
                // The viewer is bound to the RecyclerView that holds the clicked item and looks up
                // child views with id R.id.iv_avatar.
                transferee.apply(builder.bindRecyclerView((RecyclerView) itemView.getParent(), R.id.iv_avatar));
                transferee.show();
            }
        });
        mKeepingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click goes on only when SystemUtil.isFastClick() returns true. Otherwise it
                // is dropped.
                if (!SystemUtil.isFastClick()) return;
                SearchHouseKeepingBean.ResultListDTO resultListDTO = mKeepingAdapter.getData().get(position);
                // Opens another instance of this screen for the related item, through the
                // one-argument invoke, so that instance has no areaId.
                HouseKeepingDetailsActivity.invoke(resultListDTO.getHouseKeepingId());
            }
        });
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // When the viewer closes, the status bar is put back into light mode.
                BaseActivity baseActivity = HouseKeepingDetailsActivity.this.mActivity;
                BarUtils.setStatusBarLightMode(baseActivity, true);
            }
        });
    }

    @Override
    public void initView() {
        // The status bar is made transparent before any view is bound.
        BarUtils.transparentStatusBar(mActivity);
        // The id and area are read here. initData may later replace the id.
        mHouseKeepingId = getIntent().getStringExtra("houseKeepingId");
        areaId = getIntent().getStringExtra("areaId");
        // The viewer is tied to this activity and reused for every image shown on the page.
        mTransferee = Transferee.getDefault(HouseKeepingDetailsActivity.this);
        RecyclerView gridRecyclerView = findViewById(R.id.grid_recyclerview);
        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.house_recyclerView);

        //详情数据
        mHouse_title = findViewById(R.id.house_title);
        mFlowLayout = findViewById(R.id.flowLayout);
        mHouse_country = findViewById(R.id.house_country);
        mHouse_address = findViewById(R.id.house_address);
        mLand_name = findViewById(R.id.land_name);
        mLand_company = findViewById(R.id.land_company);
        mTv_name = findViewById(R.id.tv_name);
        mTv_email = findViewById(R.id.tv_email);
        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);
        mTv_call1 = findViewById(R.id.tv_call1);
        // The three number views share this activity as their long-click listener, but long clicks
        // stay disabled until the phone icon reveals the full numbers.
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
        // Unlike the other buttons, the avatar head uses this activity as its listener directly,
        // not through a ClickProxy.
        mAvatarHead.setOnClickListener(this);
        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(new ClickProxy(this));

        //表格数据
        mGridAdapter = new RentingGridAdapter(mActivity);
        // Two vertical columns of staggered cells for the image grid.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        gridRecyclerView.setAdapter(mGridAdapter);

        //底部推荐
        mKeepingAdapter = new HouseKeepingAdapter(new ArrayList<>());
        recyclerView.setAdapter(mKeepingAdapter);
    }

    /**
     * When opened with type "houseKeeping", back starts MainActivity in a new task that clears the
     * old one. Otherwise the activity finishes. In both cases the base back handling runs
     * afterwards.
     */
    @Override
    public void onBackPressed() {
        if (mAppMain){
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * One handler for all the views given this activity as click listener, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Selects the translated tab: title and content come from mResultMap, and the red and gray
        // backgrounds move to this side.
        if (id == R.id.present_en) {
            if (mResultMap == null) {
                return;
            }
            mHouse_title.setText(mResultMap.getTitle());
            mTv_content.setText(mResultMap.getContent());
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
        }
        else if (id == R.id.present_cn) {
            // Selects the original tab: title and content come from mOrgMap, and the styling is
            // mirrored.
            if (mOrgMap == null) {
                return;
            }
            mHouse_title.setText(mOrgMap.getOrgTitle());
            mTv_content.setText(mOrgMap.getOrgContent());
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
        }
        else if (id == R.id.iv_back) {
            // The back button goes through onBackPressed so the MainActivity rule above still
            // applies.
            onBackPressed();
        }
        else if (id == R.id.avatar) {
            if (mResultMap == null) {
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            // Opens the viewer on the single cover image. An empty path becomes "" so the list
            // always has exactly one entry.
            list.add(TextUtils.isEmpty(mResultMap.getImgPath())?"":mResultMap.getImgPath());
            Transferee transferee = mTransferee;
            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            Context applicationContext = this.mActivity.getApplicationContext();
            // Replaces the loader getBuilder set with another Glide loader on the same application
            // context.
            builder.setImageLoader(GlideImageLoader.with(applicationContext));
            builder.setSourceUrlList(list);
            transferee.apply(builder.create()).show();
        }
        else if (id == R.id.avatarImg) {
            Transferee transferee = mTransferee;
            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            Context applicationContext = this.mActivity.getApplicationContext();
            builder.setImageLoader(GlideImageLoader.with(applicationContext));
            // mSingleImg is filled only when exactly one image follows the first, and only then is
            // avatarImg made visible.
            builder.setSourceUrlList(mSingleImg);
            transferee.apply(builder.create()).show();
        }
        else if (id == R.id.iv_collection) {
            if (mResultMap == null) {
                return;
            }
            // Adds or removes the favorite according to mIsFavorite. The flag and icon change only
            // in the success callbacks, so a failed request leaves both as they were.
            if (mIsFavorite == 0) {
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(
                                        //管家资料
                                        RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(), mResultMap.getHouseKeepingId(), 5,null));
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
                                RequestBody requestBody = BaseRequestParams.hashMapParam(
                                        RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(), new String[]{mResultMap.getHouseKeepingId()}));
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
        }
        else if (id == R.id.iv_chat) {
            // Chat needs a login. Without one, LoginActivity opens instead.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                //管家资料 聊天
                ChatActivity.invoke(this, mResultMap.getUserMq(),true, mResultMap.getTitle(), SubStringContentUtil.subStringContent(mResultMap.getContent()),
                        mResultMap.getImgPath(), null,  "5|"+mHouseKeepingId);
            } else {
                //请登录
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        }
        else if (id == R.id.iv_share) {
            if (mResultMap == null) {
                return;
            }
            // Share menu: choice 1 builds a QR code, 2 copies the share link and 3 opens the
            // system share sheet. All three send the same parameters, but 1 calls the QR endpoint
            // and 2 and 3 call the URL endpoint.
            Builder popupBuilder = new Builder(mActivity);
            BasePopupView popup = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                @Override
                public void onSelect(int which) {
                    switch (which) {
                        //生成二维码
                        case 1:
                            RequestUtil.request(mActivity, false, false,
                                    new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                        @Override
                                        public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                            RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                    RequestParamsUtils.generateAppPromoteQrCode(5,mResultMap.getHouseKeepingId()));
                                            return ApiUtils.getApiService().generateAppPromoteQrCode(requestBody);
                                        }
                                    }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                        @Override
                                        public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                            QrCodeShareBean qrCodeShareBean = result.customData;
                                            if (qrCodeShareBean != null) {
                                                // ShowShareUtil receives the whole QR result, and
                                                // nothing is shown when the payload is null.
                                                ShowShareUtil.show(mActivity, qrCodeShareBean);
                                            }
                                        }
                                    });
                            break;
                        case 2:
                            //分享链接生成
                            RequestUtil.request(mActivity, false, false,
                                    new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                        @Override
                                        public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                            RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                    RequestParamsUtils.generateAppPromoteQrCode(5,mResultMap.getHouseKeepingId()));
                                            return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                        }
                                    }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                        @Override
                                        public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                            QrCodeShareBean qrCodeShareBean = result.customData;
                                            if (qrCodeShareBean != null) {
                                                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                                // The link is put on the clipboard under a fixed
                                                // label, and a toast confirms the copy.
                                                ClipData clip = ClipData.newPlainText("HSFAppDemoClip", qrCodeShareBean.getUrl());
                                                clipboard.setPrimaryClip(clip);
                                                ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                            }
                                        }
                                    });
                            break;
                        case 3:
                            //平台分享
                            RequestUtil.request(mActivity, false, false,
                                    new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                        @Override
                                        public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                            RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                    RequestParamsUtils.generateAppPromoteQrCode(5,mResultMap.getHouseKeepingId()));
                                            return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                        }
                                    }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                        @Override
                                        public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                            QrCodeShareBean qrCodeShareBean = result.customData;
                                            if (qrCodeShareBean != null) {
                                                //系统分享
                                                Intent labelIntent = new Intent(Intent.ACTION_SEND);
                                                labelIntent.setType("text/plain");
                                                // 中文注释: 主题
                                                labelIntent.putExtra(Intent.EXTRA_TITLE, qrCodeShareBean.getTitle());
                                                // 中文注释: 内容
                                                labelIntent.putExtra(Intent.EXTRA_TEXT, qrCodeShareBean.getTitle() + qrCodeShareBean.getUrl());
                                                // The chooser is started with the new-task flag set
                                                // on the share intent.
                                                labelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(Intent.createChooser(labelIntent, "Share"));
                                            }
                                        }
                                    });
                            break;
                    }
                }
            });
            // The popup is attached to the XPopup builder before it is shown.
            popupBuilder.asCustom(popup);
            popup.show();
        }
        else if (id == R.id.iv_phone) {
            if (mResultMap == null) {
                return;
            }
            // Reveals the full contact details in place of the masked ones, using the same size
            // rules as the masked numbers, and enables long click on each filled number. The icon
            // is then made invisible, so this works once per screen.
            List<String> phoneList = mResultMap.getPhoneList();
            if (!TextUtils.isEmpty(mResultMap.getMail())) {
                mTv_email.setText(mResultMap.getMail());//替换掉隐藏邮箱
            }
            if (phoneList != null) {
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
        }
        else if (id == R.id.tv_feedback) {
            // Feedback needs a login. It passes the item id, the constant 5 and the owner's user
            // id.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                //点击意见反馈 跳转到意见反馈页面
                FeedbackActivity.invoke(mResultMap.getHouseKeepingId(), 5,mResultMap.getUserId());
            } else {
                //请登录
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        }
        else if (id == R.id.avatarHead) {
            if (mResultMap == null) {
                return;
            }
            //跳转到主页
            HomePageActivity.invoke(5,
                    mResultMap.getAvatarPath(),
                    mResultMap.getPetName(),
                    mResultMap.getEntName(),mResultMap.getUserId(),mResultMap.getUserMq());
        }
    }

    @Override
    public void onDestroy() {
        // The shared viewer is released after the base class has run its own teardown.
        super.onDestroy();
        mTransferee.destroy();
    }

    /**
     * A long press on a revealed number opens a RightAttachPopup beside that view, built from the
     * number's current text. It has no shadow and is destroyed on dismiss.
     */
    @Override
    public boolean onLongClick(View v) {
        //长按电话弹窗
        String phone = "";
        // Only the three number views reach here. Any other id matches no case and nothing
        // happens.
        switch (v.getId()) {
            case R.id.tv_call1:
                phone = mTv_call1.getText().toString();
                Builder builder1 = new Builder(mActivity);
                builder1.isDestroyOnDismiss(true);
                builder1.hasShadowBg(false);
                builder1.atView(v);
                BasePopupView popup = new RightAttachPopup(mActivity, phone);
                builder1.asCustom(popup);
                popup.show();
                break;
            case R.id.tv_call2:
                phone = mTv_call2.getText().toString();
                Builder builder2 = new Builder(mActivity);
                builder2.isDestroyOnDismiss(true);
                builder2.hasShadowBg(false);
                builder2.atView(v);
                BasePopupView popup2 = new RightAttachPopup(mActivity, phone);
                builder2.asCustom(popup2);
                popup2.show();
                break;
            case R.id.tv_call3:
                phone = mTv_call3.getText().toString();
                Builder builder3 = new Builder(mActivity);
                builder3.isDestroyOnDismiss(true);
                builder3.hasShadowBg(false);
                builder3.atView(v);
                BasePopupView popup3 = new RightAttachPopup(mActivity, phone);
                builder3.asCustom(popup3);
                popup3.show();
                break;
        }
        // Returns false in every case, so the long press is reported as not consumed.
        return false;
    }

    /**
     * @param houseKeepingId houseKeepingId
     * @param areaId         areaId
     */
    public static void invoke(String houseKeepingId, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("houseKeepingId", houseKeepingId);
        bundle.putString("areaId", areaId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, HouseKeepingDetailsActivity.class);
    }

    @Override
    public int getContentView() {
        // Layout that holds every view id looked up in initView.
        return R.layout.activity_house_keeping_details;
    }

    /**
     * Searches for related profiles with the given keyword, page 1 and size 10, plus fixed values
     * for the other filters. The empty view is set on success before the data arrives. A null
     * payload leaves the list as it was.
     */
    private void loadLikeContent(String keyword) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<SearchHouseKeepingBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SearchHouseKeepingBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.searchHouseKeeping(keyword,null,null,page,pageSize,1,null,0));
                        return ApiUtils.getApiService().searchHouseKeeping(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<SearchHouseKeepingBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SearchHouseKeepingBean> result) {
                        mKeepingAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
                        SearchHouseKeepingBean searchHouseKeepingBean = result.customData;
                        if (searchHouseKeepingBean != null) {
                            List<SearchHouseKeepingBean.ResultListDTO> resultList = searchHouseKeepingBean.getResultList();
                            // Replaces the whole list with this page's results.
                            mKeepingAdapter.setList(resultList);
                        }
                    }
                });
    }
}
