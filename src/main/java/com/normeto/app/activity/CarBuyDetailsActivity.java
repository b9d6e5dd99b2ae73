/*
 * Shows one used-car listing and the actions around it. initView binds the views and the image
 * grid and recommendation adapters. initData picks the car id from the extras or from a "usedCar"
 * param, then fetches the detail. Its success callback fills every field and starts a keyword
 * search for similar cars using the listing title. onClick dispatches by view id: it switches
 * between translated and original text, opens full-screen images through one shared Transferee,
 * toggles the favourite, opens chat, feedback or the poster's page, shares, or reveals contact
 * details. mResultMap and mOrgMap stay null until the detail arrives, and most handlers return
 * early before then.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.CarBuyAdapter;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.CarBuyBean;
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
import java.util.Map;

import androidx.core.content.ContextCompat;

import okhttp3.RequestBody;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.vansz.glideimageloader.GlideImageLoader;

import com.lxj.xpopup.XPopup;

import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import com.bumptech.glide.request.target.SimpleTarget;

import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

import com.bumptech.glide.request.transition.Transition;

/**
 * Acts as its own click and long-click listener. Most plain clicks reach onClick through
 * ClickProxy wrappers, but the poster's avatar head is bound to this directly. The three phone
 * rows send long presses to onLongClick.
 */
public class CarBuyDetailsActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener{
    private TextView mTv_transType;
    private ImageView mIv_collection;
    private LinearLayout mLl_phone2;
    private LinearLayout mLl_phone3;
    private TextView mTv_call1;
    private TextView mTv_call2;
    private TextView mTv_call3;
    private ImageView mAvatar;
    private ImageView mAvatarImg;
    private RentingGridAdapter mGridAdapter;
    /**
     * Listing data in the viewer's language, taken from the detail response. It is null until that
     * request succeeds, which is why the click branches test it before use.
     */
    private CarBuyBean.ResultMapDTO mResultMap;
    private TextView mCarUsed_price;
    private TextView mCarUsed_title;
    private TextView mCarUsed_city;
    private TextView mCarUsed_location;
    private TextView mPresent_en;
    private TextView mPresent_cn;
    private TextView mTv_name;
    private TextView mTv_email;
    private TextView mTv_content;
    private TextView mCarUsed_unit;
    /**
     * Original-language title and content from the same response, shown when the original-text
     * switch is pressed.
     */
    private CarBuyBean.OrgMapDTO mOrgMap;
    /**
     * Image entries after the first one in imgList. It is only built when at least two such
     * entries remain. It is the list handed to the grid adapter, so grid positions index straight
     * into it when the viewer is opened.
     */
    private List<LoadImgBean> mImgStr;
    private FlowLayout mFlowLayout;
    /**
     * Paging for the recommendation search is fixed: the request always asks for page 1 with 10
     * results, and no further pages are loaded.
     */
    private final int page = 1;
    private final int pageSize = 10;
    private CarBuyAdapter mBuyAdapter;
    /**
     * Set from the "usedCarId" extra in initView and possibly replaced in initData from a
     * "usedCar" param. It is read by the detail request and by the chat tag "7|" + id.
     */
    private String mUsedCarId;
    private TextView mTv_energyType;
    private TextView mTv_brandType;
    private TextView mTv_kilometersType;
    private TextView mTv_buyCarType;
    private Transferee mTransferee;
    /**
     * Holds exactly one URL when imgList has two entries; it is the source list for the avatarImg
     * viewer.
     */
    private List<String> mSingleImg;
    /**
     * 0 means not favourited and any other value means favourited. It is loaded from the response
     * and flipped only after an add or cancel request succeeds. It decides which of the two
     * requests the collection button sends.
     */
    private int mIsFavorite;
    private RoundedImageView mAvatarHead;
    private ImageView mIv_phone;
    private View location;
    private ImageView insurance_iv;
    private TextView insurance_tv;
    private String areaId;
    /**
     * True when the activity was opened with type "usedCar". In that case back navigation restarts
     * MainActivity in a fresh task instead of just closing.
     */
    private boolean mAppMain;
    /**
     * 点击item跳转
     */
    public static void invoke(String usedCarId, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("usedCarId", usedCarId);
        bundle.putString("areaId", areaId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, CarBuyDetailsActivity.class);
    }
    /**
     * 点击item跳转
     */
    public static void invoke(String usedCarId) {
        Bundle bundle = new Bundle();
        bundle.putString("usedCarId", usedCarId);
        ActivityUtils.startActivity(bundle, CarBuyDetailsActivity.class);
    }

    @Override
    public void initData() {
        // Only a launch whose extras hold type "usedCar" takes this path. The id comes from the
        // "param" extra, and back navigation is switched to reopen MainActivity.
        if(getIntent().getExtras() != null){
            String type = (String) getIntent().getExtras().get("type");
            if(type != null){
                if(type.equals("usedCar")){
                    String param = (String) getIntent().getExtras().get("param");
                    if(param != null){
                        // The id is the part after the first hyphen, e.g. "usedCar-123" gives
                        // "123". A param without a hyphen keeps the id read in initView.
                        String[] split = param.split("-");
                        if (split.length > 1) {
                            mUsedCarId = split[1];
                        }
                    }
                    // Set even when "param" is missing, so the back behaviour changes whatever the
                    // id turned out to be.
                    mAppMain = true;
                }
            }

        }
        // The request body is built inside getObservable, so mUsedCarId and areaId are read when
        // the request is made. Both must already hold their final values by then.
        RequestUtil.request(mActivity,true,true, new RequestUtil.ObservableProvider<CarBuyBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CarBuyBean>> getObservable() {
                String paramMap = RequestParamsUtils.searchUsedCarDetailById(mUsedCarId, areaId);
                RequestBody requestBody = BaseRequestParams.hashMapParam(paramMap);
                return ApiUtils.getApiService().searchUsedCarDetailById(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<CarBuyBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseResult<? extends CarBuyBean> result) {
                // A response without customData takes the else branch at the end. There the
                // content is replaced by the error layout with an empty-content message.
                CarBuyBean customData = result.customData;
                if(customData != null){
                    mOrgMap = customData.getOrgMap();
                    mResultMap = customData.getResultMap();
                    //是否翻译 1机器翻译 2人工翻译
                    if(mResultMap.getTranslationType().equals("1")){
                        mTv_transType.setText(getString(R.string.machine_translation));
                    }else if (mResultMap.getTranslationType().equals("2")){
                        mTv_transType.setText(getString(R.string.human_translation));
                    }
                    // 8 is the value of View.GONE. With no mail the email row is removed.
                    // Otherwise the masked address is shown until the phone button reveals the
                    // full one.
                    if(TextUtils.isEmpty(mResultMap.getMail())){
                        setViewVisibility(R.id.email_view,8);
                    }else {
                        mTv_email.setText(mResultMap.getHideMail());
                    }
                    //无需翻译时，隐藏翻译
                    if(LanguageInfo.getLanguageId().equals(mResultMap.getLanguageId())){
                        mPresent_en.setVisibility(View.INVISIBLE);
                        mPresent_cn.setVisibility(View.INVISIBLE);
                        mTv_transType.setVisibility(View.INVISIBLE);
                        setViewVisibility(R.id.translate_view,8);
                    }else{
                        mPresent_en.setVisibility(View.VISIBLE);
                        mPresent_cn.setVisibility(View.VISIBLE);
                        mTv_transType.setVisibility(View.VISIBLE);
                        setViewVisibility(R.id.translate_view,View.VISIBLE);
                        mPresent_en.setText(LanguageInfo.getLanguageName());
                        //待翻译的语言，由后台返回传参，当语言是cn 显示简体中文 en 显示english fr 显示 français
                        String languageId = mResultMap.getLanguageId();
                        String toTranslationText ="";
                        // Only "cn", "en" and "fr" have a label here. Any other language id leaves
                        // present_cn blank while the switch is still shown.
                        if("cn".equals(languageId)){
                            toTranslationText = "简体中文";
                        }else if("en".equals(languageId)){
                            toTranslationText = "English";
                        }else if ("fr".equals(languageId)){
                            toTranslationText = "Français";
                        }else{
                            toTranslationText = "";
                        }
                        mPresent_cn.setText(toTranslationText);
                    }
                    /**
                     * insuranceIsExp:车系保险类型，0不含 1含
                     */
                    if(mResultMap.getInsuranceIsExp()==0){
                        insurance_iv.setImageResource(R.mipmap.un_insurance);
                        insurance_tv.setTextColor(getResources().getColor(R.color.color_red));
                        insurance_tv.setText(getString(R.string.un_insurance));
                    }else{
                        insurance_iv.setImageResource(R.mipmap.insurance);
                        insurance_tv.setTextColor(getResources().getColor(R.color.color_blue));
                        insurance_tv.setText(getString(R.string.insurance));
                    }
                    // The recommendation search starts here, with the listing title as its
                    // keyword. So it only runs after the details have arrived.
                    loadLikeContent(mResultMap.getTitle());
                    // Going through BigDecimal.toPlainString removes exponent notation before
                    // DataUtils formats the number. For example, a price whose string form is
                    // "1.5E7" becomes "15000000".
                    mCarUsed_price.setText(DataUtils.dataFormat(new BigDecimal(""+mResultMap.getTotalPrice()).toPlainString()));
                    mCarUsed_unit.setText(mResultMap.getMoneyUnitFlag());
                    mCarUsed_title.setText(mResultMap.getTitle());
                    mTv_energyType.setText(mResultMap.getEnergy());
                    mTv_brandType.setText(mResultMap.getBrand());
                    mTv_kilometersType.setText(DataUtils.dataFormat(""+mResultMap.getMiles()));
                    mTv_buyCarType.setText(mResultMap.getRegDate());
                    tv_second_hand.setText(mResultMap.getQualityName());
                    mCarUsed_city.setText(mResultMap.getCountryCityName());
                    // Only the row visibility depends on the location; the text below is still
                    // assigned when it is empty.
                    if(TextUtils.isEmpty(mResultMap.getLocation())){
                        location.setVisibility(View.GONE);
                    }
                    // The location is appended to the text the view already holds from its layout
                    // rather than replacing it. The value therefore follows that existing prefix.
                    String carUsedLocation = mCarUsed_location.getText().toString();
                    mCarUsed_location.setText(carUsedLocation + mResultMap.getLocation());
                    mLand_name.setText(mResultMap.getPetName());
                    mLand_company.setText(mResultMap.getEntName());
                    mTv_name.setText(mResultMap.getContacts());
                    // The masked address is assigned again here, after the branch above, whatever
                    // that branch decided.
                    mTv_email.setText(mResultMap.getHideMail());
                    mTv_content.setText(mResultMap.getContent());
                    mTv_refreshTime.setText(mResultMap.getRefreshTime());
                    //是否已收藏
                    mIsFavorite = mResultMap.getIsFavorite();
                    //隐藏电话
                    List<String> hidePhoneList = mResultMap.getHidePhoneList();
                    // Lists of one, two or three masked numbers fill that many rows, and rows two
                    // and three are made visible as needed. Any other size, including zero, leaves
                    // the rows as they are. The real numbers only appear after the phone button is
                    // pressed.
                    if(hidePhoneList != null){
                        switch (hidePhoneList.size()){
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
                    if(mResultMap.getIsFavorite() == 0){
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    }else {
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }
                    List<CarBuyBean.ResultMapDTO.LabelListDTO> labelList = mResultMap.getLabelList();
                    // Each label becomes a small blue TextView appended to the flow layout in list
                    // order. The text size is in sp, while the padding values 10 and 5 are raw
                    // pixels.
                    for (int i = 0; i < labelList.size(); i++) {
                        TextView tv = new TextView(mActivity);
                        tv.setText(labelList.get(i).getName());
                        tv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_blue));
                        tv.setTextSize(10f);
                        tv.setPadding(10, 5, 10, 5);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.label_style_bg);
                        mFlowLayout.addView(tv);
                    }
                    // The cover comes from imgPath, a separate field from imgList. imgList is
                    // handled below without its first entry.
                    GlideUtil.setDetailsPlaceholder(mActivity,mResultMap.getImgPath(),mAvatar);
                    //头像
                    GlideUtil.setImageWithAvatarPlaceholder(mActivity,mResultMap.getAvatarPath(),mAvatarHead);
                    // The first imgList entry is skipped through subList(1, size). A list of 4
                    // therefore gives 3 grid images. A list of 2 gives one image, shown in
                    // avatarImg instead of the grid. With fewer than 2 entries neither the single
                    // image nor mImgStr is assigned.
                    if(mResultMap.getImgList().size() > 1){
                        List<CarBuyBean.ResultMapDTO.ImgListDTO> resultList = mResultMap.getImgList();
                        List<CarBuyBean.ResultMapDTO.ImgListDTO> buyBeans = resultList.subList(1, mResultMap.getImgList().size());
                        if(buyBeans.size() == 1){
                            mAvatarImg.setVisibility(View.VISIBLE);
                            mSingleImg = new ArrayList<>();
                            String imgPath = buyBeans.get(0).getImgPath();
                            mSingleImg.add(imgPath);
                            // The drawable is delivered to a custom target, which sets it on
                            // avatarImg by hand instead of Glide binding the view directly.
                            RequestBuilder<Drawable> builder = Glide.with(mActivity)
                                    .load(imgPath)
                                    .error(R.drawable.ic_error);
                            builder.into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    mAvatarImg.setImageDrawable(resource);
                                }
                            });
                        }else{
                            mAvatarImg.setVisibility(View.GONE);
                            mImgStr = new ArrayList<>();
                            for (int i = 0; i < buyBeans.size(); i++) {
                                String imgPath = buyBeans.get(i).getImgPath();
                                mImgStr.add(new LoadImgBean(imgPath,0));
                            }
                        }
                    }
                    // The grid is only given mImgStr. The single-image case is covered by
                    // avatarImg and mSingleImg instead.
                    mGridAdapter.setGirlBeans(mImgStr);
                }else {
                    // Collection, share and the scrolling content are hidden, so the user only
                    // sees the error layout and the back button.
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
        // Builds the viewer's URL list from mImgStr in the same order the adapter shows it. The
        // tapped position then opens the matching image.
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //创建一个可以盛放图片地址的list体，传递给图片浏览控件
                List<String> urls= new ArrayList<>();
                for (int i = 0; i < mImgStr.size(); i++) {
                    //把图片都加进来
                    urls.add(mImgStr.get(i).getImgPath());
                }
                TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                builder.setSourceUrlList(urls);
                // Binding to the RecyclerView lets the viewer match thumbnails by their iv_avatar
                // child. This relies on the clicked view's direct parent being that RecyclerView.
                mTransferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                mTransferee.show();
            }
        });
        mBuyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The handler continues only when SystemUtil.isFastClick returns true; otherwise
                // the tap is dropped.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                // Opens another detail screen for the tapped recommendation, through the overload
                // that passes no areaId.
                CarBuyDetailsActivity.invoke(mBuyAdapter.getData().get(position).getUsedCarId());
            }
        });
        // The shared Transferee reports when its viewer closes; at that point the status bar is
        // put back into light mode.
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
        // The status bar is made transparent before any views are bound.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // These extras may be missing. initData can still replace mUsedCarId from the "param"
        // extra before the request is built.
        mUsedCarId = getIntent().getStringExtra("usedCarId");
        areaId = getIntent().getStringExtra("areaId");

        // One Transferee instance serves the cover, single-image and grid viewers. It is released
        // in onDestroy.
        mTransferee= Transferee.getDefault(this);
        RecyclerView recyclerView = findViewById(R.id.grid_recyclerview);
        RecyclerView carDetails_recyclerView = findViewById(R.id.carDetails_recyclerView);
        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));
        mFlowLayout = findViewById(R.id.flowLayout);
        mTv_energyType = findViewById(R.id.tv_energyType);
        mTv_brandType = findViewById(R.id.tv_brandType);
        mTv_kilometersType = findViewById(R.id.tv_kilometersType);
        mTv_buyCarType = findViewById(R.id.tv_buyCarType);
        mCarUsed_price = findViewById(R.id.carUsed_price);
        mCarUsed_unit = findViewById(R.id.carUsed_unit);
        mCarUsed_title = findViewById(R.id.carUsed_title);
        mCarUsed_city = findViewById(R.id.carUsed_city);
        mCarUsed_location = findViewById(R.id.carUsed_location);
        mLand_name = findViewById(R.id.land_name);
        mLand_company = findViewById(R.id.land_company);
        mTv_name = findViewById(R.id.tv_name);
        mTv_email = findViewById(R.id.tv_email);
        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);
        mTv_call1 = findViewById(R.id.tv_call1);
        // setOnLongClickListener makes the view long-clickable, so the following
        // setLongClickable(false) is needed. It keeps long presses off until the phone button
        // reveals the real numbers and re-enables them. The same pairing is used for all three
        // rows.
        mTv_call1.setOnLongClickListener(this);
        mTv_call1.setLongClickable(false);
        mTv_call2 = findViewById(R.id.tv_call2);
        mTv_call2.setOnLongClickListener(this);
        mTv_call2.setLongClickable(false);
        mTv_call3 = findViewById(R.id.tv_call3);
        mTv_call3.setOnLongClickListener(this);
        mTv_call3.setLongClickable(false);
        mTv_transType = findViewById(R.id.tv_transType);
        mTv_content = findViewById(R.id.tv_content);
        mTv_refreshTime = findViewById(R.id.tv_refreshTime);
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
        // Unlike the other buttons, the poster's avatar head calls onClick directly rather than
        // through a ClickProxy.
        mAvatarHead.setOnClickListener(this);
        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(new ClickProxy(this));
        location = findViewById(R.id.location);
        insurance_iv = findViewById(R.id.insurance_iv);
        insurance_tv = findViewById(R.id.insurance_tv);
        tv_second_hand = findViewById(R.id.tv_second_hand);
        //车系图片
        mGridAdapter = new RentingGridAdapter(mActivity);
        // The detail images are laid out in a vertical two-column staggered grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mGridAdapter);
        //为你推荐
        mBuyAdapter = new CarBuyAdapter(new ArrayList<>());
        carDetails_recyclerView.setAdapter(mBuyAdapter);
    }

    @Override
    public void onBackPressed() {
        // The flags clear the current task and start MainActivity as its new root. A normal launch
        // just finishes. super.onBackPressed runs after either branch.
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
    public int getContentView() {
        return R.layout.activity_car_buy_details;
    }
    @Override
    public void onClick(View view) {
        // Every click registered in initView is routed by view id. The back arrow goes to the same
        // back logic as the system button.
        int id = view.getId();
        if(id == R.id.iv_back){
            onBackPressed();
            return;
        }
        // Shows the translated title and content from mResultMap and moves the highlight to the
        // left button. The present_cn branch below does the reverse, using mOrgMap.
        if(id == R.id.present_en){//显示译文
            if (mResultMap == null) {
                return;
            }
            mCarUsed_title.setText(mResultMap.getTitle());
            mTv_content.setText(mResultMap.getContent());
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.left_red_round));
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.right_gray_round));

        }else if(id == R.id.present_cn){//显示原文
            if (mOrgMap == null) {
                return;
            }
            mCarUsed_title.setText(mOrgMap.getOrgTitle());
            mTv_content.setText(mOrgMap.getOrgContent());
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.right_red_round));
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.left_gray_round));
        }else if(id==R.id.avatar){   //封面图，点击可放大
            if (mResultMap == null) {
                return;
            }
            // The viewer always gets a one-item list; an empty cover path becomes "".
            List<String> sourceIdList = new ArrayList<>();
            sourceIdList.add(TextUtils.isEmpty(mResultMap.getImgPath())?"":mResultMap.getImgPath());
            Transferee transferee = mTransferee;
            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            builder.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
            builder.setSourceUrlList(sourceIdList);
            transferee.apply(builder.create()).show();
        }else if(id==R.id.avatarImg){    //一张详情图，点击可放大
            // avatarImg is only made visible when imgList has exactly two entries, which is also
            // when mSingleImg is assigned.
            Transferee transferee = mTransferee;
            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            builder.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
            builder.setSourceUrlList(mSingleImg);
            transferee.apply(builder.create()).show();
        }else if(id==R.id.iv_collection){   //收藏
            if (mResultMap == null) {
                return;
            }
            // 7 is the same value passed with this listing to the favourite, share, feedback,
            // home-page and chat calls.
            if(mIsFavorite == 0){//还未收藏
                RequestUtil.request(mActivity,false,false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        String paramMap = RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(),
                                mResultMap.getUsedCarId(), 7, null);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(paramMap);
                        return ApiUtils.getApiService().insertFavorite(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>(){
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        ToastUtils.showShort(result.message);
                        // The flag and icon change only inside the success callback, so a failed
                        // request leaves the current state in place.
                        mIsFavorite = 1;
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }

                });
            }else {//已收藏
                // Cancelling sends the listing id inside a one-element array.
                RequestUtil.request(mActivity,false,false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        String paramMap = RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(),
                                new String[]{mResultMap.getUsedCarId()});
                        RequestBody requestBody = BaseRequestParams.hashMapParam(paramMap);
                        return ApiUtils.getApiService().cancelModuleMyFavorite(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>(){
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        ToastUtils.showShort(result.message);
                        mIsFavorite = 0;
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    }
                });
            }
        }else if(id==R.id.iv_chat) {  //聊天
            // Logged-out users are sent to LoginActivity before any listing data is checked.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                // The chat preview gets shortened content and the price built like the detail
                // price, followed by a space and the currency unit.
                String subStringContent = SubStringContentUtil.subStringContent(mResultMap.getContent());
                String price = DataUtils.dataFormat(new BigDecimal("" + mResultMap.getTotalPrice()).toPlainString()) + " " + mResultMap.getMoneyUnitFlag();
                // The last argument tags the conversation as "7|" followed by the car id.
                ChatActivity.invoke(this, mResultMap.getUserMq(), true, mResultMap.getTitle(), subStringContent, mResultMap.getImgPath(), price, "7|"+mUsedCarId);
            }
            else {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        }else if(id==R.id.iv_share) {
            if (mResultMap == null) {
                return;
            }
            //分享
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            BasePopupView popupView = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                @Override
                public void onSelect(int position) {
                    switch (position) {
                        case 1:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    String paramMap = RequestParamsUtils.generateAppPromoteQrCode(7, mResultMap.getUsedCarId());
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(paramMap);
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
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    String paramMap = RequestParamsUtils.generateAppPromoteQrCode(7, mResultMap.getUsedCarId());
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(paramMap);
                                    return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                    QrCodeShareBean customData = result.customData;
                                    if (customData != null) {
                                        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // The label is only the clip's description; the copied
                                        // text is the URL alone.
                                        ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip", customData.getUrl());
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
                                    String paramMap = RequestParamsUtils.generateAppPromoteQrCode(7, mResultMap.getUsedCarId());
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(paramMap);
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
                                        // The shared text is the title followed directly by the
                                        // URL, with no separator between them.
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, customData.getTitle() + customData.getUrl());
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
            // The custom popup is registered with the builder and then shown.
            builder.asCustom(popupView);
            popupView.show();
        }else if(id==R.id.iv_phone){ //显示联系方式
            if (mResultMap == null) {
                return;
            }
            // The full address replaces the masked one only when a mail exists. Otherwise the row
            // stays hidden.
            if(!TextUtils.isEmpty(mResultMap.getMail())){
                mTv_email.setText(mResultMap.getMail());
            }
            List<String> phoneList = mResultMap.getPhoneList();
            if(phoneList != null){
                // As with the masked list, sizes one to three fill the matching rows and turn on
                // long press for them. Other sizes change nothing.
                switch (phoneList.size()){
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
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift
            // after the contacts are revealed.
            mIv_phone.setVisibility(View.INVISIBLE);
        }else if(id==R.id.tv_feedback) { //建议反馈
            // As with chat, logged-out users go to LoginActivity. Otherwise feedback is opened for
            // this listing and its poster's user id.
            if (LoginInfoUtil.isLogin()) {
                if (mResultMap == null) {
                    return;
                }
                FeedbackActivity.invoke(mResultMap.getUsedCarId(), 7,mResultMap.getUserId());
            } else {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        }else if(id==R.id.avatarHead) { //个人中心
            if (mResultMap == null) {
                return;
            }
            // The poster's home page is opened with the avatar, names and ids taken from the
            // current detail.
            HomePageActivity.invoke(7,mResultMap.getAvatarPath(),mResultMap.getPetName(),mResultMap.getEntName(),
                    mResultMap.getUserId(),mResultMap.getUserMq());
        }
    }

    /**
     * Returns a fresh builder on every call, with pie progress, numeric index and a Glide loader
     * on the application context. Callers only add the source URLs and a long-click handler. The
     * cover and single-image branches set the loader again.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());
        builder.setImageLoader(GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared viewer is destroyed after the base class has handled its own teardown.
        mTransferee.destroy();
    }
    @Override
    public boolean onLongClick(View view) {
        // Each row shows the text it currently holds, which is the masked or the full number. The
        // popup is anchored to the pressed row, has no shadow and is destroyed on dismiss.
        // Returning false reports the long press as not consumed.
        switch (view.getId()) {
            case R.id.tv_call1:
                String string1 = mTv_call1.getText().toString();
                XPopup.Builder builder1 = new XPopup.Builder(mActivity);
                builder1.isDestroyOnDismiss(true);
                builder1.hasShadowBg(false);
                builder1.atView(view);
                BasePopupView popupView1 = new RightAttachPopup(mActivity, string1);
                builder1.asCustom(popupView1);
                popupView1.show();
                break;
            case R.id.tv_call2:
                String string2 = mTv_call2.getText().toString();
                XPopup.Builder builder2 = new XPopup.Builder(mActivity);
                builder2.isDestroyOnDismiss(true);
                builder2.hasShadowBg(false);
                builder2.atView(view);
                BasePopupView popupView2 = new RightAttachPopup(mActivity, string2);
                builder2.asCustom(popupView2);
                popupView2.show();
                break;
            case R.id.tv_call3:
                String string3 = mTv_call3.getText().toString();
                XPopup.Builder builder3 = new XPopup.Builder(mActivity);
                builder3.isDestroyOnDismiss(true);
                builder3.hasShadowBg(false);
                builder3.atView(view);
                BasePopupView popupView3 = new RightAttachPopup(mActivity, string3);
                builder3.asCustom(popupView3);
                popupView3.show();
                break;
        }
        return false;
    }
    private TextView mLand_name;
    private TextView mLand_company;
    private TextView tv_second_hand;
    /**
     * The search is driven only by the keyword, the fixed paging fields and constant arguments.
     * The other filters are passed as null.
     */
    private void loadLikeContent(String keyword){
        RequestUtil.request(mActivity,false,true, new RequestUtil.ObservableProvider<CarBuyBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CarBuyBean>> getObservable() {
                String buildCarModule = RequestParamsUtils.searchUsedCarByTerms(keyword,null,
                        null,null,null,null,null,
                        null,null,page,pageSize,1,null,
                        null,null,0);
                RequestBody requestBody = BaseRequestParams.hashMapParam(buildCarModule);
                return ApiUtils.getApiService().searchUsedCarByTerms(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<CarBuyBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CarBuyBean> result) {
                // The empty view is installed only when a response arrives, so it is not shown
                // while the request is still running.
                mBuyAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
                CarBuyBean customData = result.customData;
                if(customData != null){
                    List<CarBuyBean.ResultListDTO> resultList = customData.getResultList();
                    // setList replaces the adapter's data with the returned results.
                    mBuyAdapter.setList(resultList);
                }
            }
        });
    }
    private TextView mTv_refreshTime;
}
