/*
 * Shows one rental listing. It takes a house id from the launching intent, loads the listing from
 * the server, fills the page's views with it, and then loads similar listings using the listing
 * title. Two maps from the response are kept: the result map feeds the page and the favourite,
 * chat, share, feedback and profile actions, while the org map supplies the original title and
 * content for the language toggle. Most handlers in onClick test these maps and return early until
 * the detail request has delivered data. Contact details first appear masked and become full, and
 * long-pressable, only after the phone icon is tapped. Image taps open one shared full-screen
 * viewer configured through getBuilder and released in onDestroy.
 */
package com.normeto.app.activity;

import com.blankj.utilcode.util.ActivityUtils;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.adapter.RentingRecommendAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.model.RentingDetailsBean;
import com.normeto.app.model.RentingRecommendBean;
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Handles its own short and long clicks: views are registered through ClickProxy wrappers or
 * directly, and long clicks come from the three phone rows.
 */
public class RentingDetailsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Id of the listing to load. It is set from the "rentingHouseId" extra in initView and may be
     * replaced in initData by the id taken from a "rentingHouse" param. It is also the id sent in
     * the chat extra.
     */
    private String mRentingHouseId;
    /**
     * Sent with the id in the detail request. It is null when the activity was started through the
     * one-argument invoke.
     */
    private String areaId;
    /**
     * Local favourite flag, where 0 means not a favourite and any other value means it is one. It
     * is seeded from the detail response and flipped after each successful add or cancel request,
     * so the next tap sends the opposite request.
     */
    private int mIsFavorite;
    private TextView mPresent_en;
    private TextView mPresent_cn;
    private ImageView mIv_phone;
    private RoundedImageView mAvatarHead;
    private ImageView mIv_collection;
    private TextView mRent_title;
    private TextView mPrice;
    private TextView mTv_unit;
    private TextView mTv_month;
    private TextView mTv_room;
    private TextView mRent_size;
    private TextView mTv_floor;
    private FlowLayout mFlowLayout;
    private TextView mRent_city;
    private TextView mRent_address;
    private TextView mLand_name;
    private TextView mLand_company;
    /**
     * Original-language title and content, read only by the right-hand language tab. It stays null
     * until the detail request returns data.
     */
    private RentingDetailsBean.OrgMapDTO mOrgMap;
    /**
     * Listing shown on the page. Click handlers test it for null to know whether the detail
     * request has succeeded with data.
     */
    private RentingDetailsBean.ResultMapDTO mResultMap;
    private TextView mTv_name;
    private TextView mTv_email;
    private LinearLayout mLl_phone2;
    private LinearLayout mLl_phone3;
    private TextView mTv_call1;
    private TextView mTv_call2;
    private TextView mTv_call3;
    private TextView mTv_content;
    private TextView mTv_refreshTime;
    private TextView mTv_transType;
    /**
     * Yes/no icons for the four amenity flags. They are set from the 0 or non-zero values in the
     * response.
     */
    private ImageView mIv_maid, mIv_security, mIv_garden, mIv_pool;
    /**
     * Captions paired with the amenity icons. They are greyed when the matching flag is 0.
     */
    private TextView mTv_maid, mTv_security, mTv_garden, mTv_pool;
    private NestedScrollView mNestScrollView;
    /**
     * One full-screen image viewer reused for the grid, the cover image and the single extra
     * image. Each tap configures it anew through apply, and onDestroy destroys it.
     */
    private com.hitomi.tilibrary.transfer.Transferee mTransferee;
    private ImageView mAvatar;
    private ImageView mAvatarImg;
    private RelativeLayout mTitle;
    private final int page = 1;
    private final int pageSize = 10;
    private RecyclerView mListing_recyclerView;
    /**
     * Grid image paths, built only when the listing has three or more images. The grid click
     * handler reads the viewer's source urls from this list, so its order must match the adapter's
     * positions.
     */
    private List<LoadImgBean> mImgStr;
    /**
     * Holds the one extra image when the listing has exactly two images. Taps on avatarImg show
     * this list in the viewer.
     */
    private List<String> mSingleImg;
    private RentingGridAdapter mGridAdapter;
    private RentingRecommendAdapter mRecommendAdapter;

    /**
     * True when the activity was opened with type "rentingHouse". It makes back navigation restart
     * MainActivity in a cleared task instead of just finishing.
     */
    private boolean mAppMain;

    @Override
    public int getContentView() {
        return R.layout.activity_renting_details;
    }

    /**
     * Resolves the house id, then requests the listing and fills the views in onSuccess. It uses
     * the views and adapters bound in initView, so it has to run after that method.
     */
    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // Only the "rentingHouse" type changes anything here. Any other type, or no extras at
            // all, keeps the id from initView and leaves mAppMain false.
            String type = (String) getIntent().getExtras().get("type");
            if (type != null) {
                if (type.equals("rentingHouse")) {
                    String param = (String) getIntent().getExtras().get("param");
                    if (param != null) {
                        String[] split = param.split("-");
                        // A "rentingHouse" param is split on "-" and its second piece taken as the
                        // house id; a param with no "-" keeps the id read in initView.
                        if (split.length > 1) {
                            // For example, "a-123" splits into ["a", "123"] and the id becomes
                            // "123". With "a-123-b", the trailing piece is ignored.
                            mRentingHouseId = split[1];
                        }
                    }
                    // Set even when param is missing, so back still leads to MainActivity in that
                    // case.
                    mAppMain = true;
                }
            }
        }

        // The provider reads mRentingHouseId and areaId when getObservable is called, so the id
        // resolved above is the one sent.
        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<RentingDetailsBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends RentingDetailsBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.searchRentDetailById(mRentingHouseId, areaId));
                        return ApiUtils.getApiService().searchRentDetailById(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<RentingDetailsBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseResult<? extends RentingDetailsBean> result) {
                        // customData carries the parsed listing. A null value takes the else
                        // branch, which swaps the page for the empty-content layout.
                        RentingDetailsBean data = result.customData;
                        if (data != null) {
                            mOrgMap = data.getOrgMap();
                            mResultMap = data.getResultMap();

                            // Translation type "1" or "2" picks the machine or human translation
                            // label. Any other value leaves the label as it was.
                            if (mResultMap.getTranslationType().equals("1")) {
                                mTv_transType.setText(getString(R.string.machine_translation));
                            } else if (mResultMap.getTranslationType().equals("2")) {
                                mTv_transType.setText(getString(R.string.human_translation));
                            }

                            // With no e-mail, the whole e-mail row is hidden. Otherwise the masked
                            // address stays until the phone icon reveals the full one.
                            if (TextUtils.isEmpty(mResultMap.getMail())) {
                                setViewVisibility(R.id.email_view, View.GONE);
                            } else {
                                mTv_email.setText(mResultMap.getHideMail());
                            }

                            // When the listing's language equals the app's current language there
                            // is nothing to translate, so the toggle is hidden. INVISIBLE keeps
                            // the tabs' space, while GONE collapses translate_view.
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
                                // The left tab is labelled with the app's current language name.
                                mPresent_en.setText(LanguageInfo.getLanguageName());
                                String languageId = mResultMap.getLanguageId();
                                // The right tab is named from the listing's language id. Only
                                // "cn", "en" and "fr" are mapped; any other id leaves the tab text
                                // empty.
                                String languageName = "";
                                if ("cn".equals(languageId)) {
                                    languageName = "简体中文";
                                } else if ("en".equals(languageId)) {
                                    languageName = "English";
                                } else if ("fr".equals(languageId)) {
                                    languageName = "Français";
                                }
                                mPresent_cn.setText(languageName);
                            }
                            // Starts the recommendation request, using this listing's title as the
                            // search keyword.
                            loadLikeContent(mResultMap.getTitle());
                            mRent_title.setText(mResultMap.getTitle());
                            // Passing the value through BigDecimal.toPlainString avoids exponent
                            // form before formatting. For example, a price printed as 1.5E7
                            // becomes "15000000" before DataUtils.dataFormat runs.
                            mPrice.setText(DataUtils.dataFormat(new BigDecimal(mResultMap.getPrice() + "").toPlainString()));
                            // Shown as storey over total floors, for example 3/12.
                            mTv_floor.setText(mResultMap.getStorey() + "/" + mResultMap.getTotalFloor());
                            mTv_unit.setText(mResultMap.getMoneyUnitFlag());
                            mTv_month.setText("/" + mResultMap.getBillingCycle());
                            // Bedroom, living-room and bathroom counts joined by long dashes, for
                            // example "3—1—2".
                            mTv_room.setText(mResultMap.getBedroomNum() + "—" + mResultMap.getLivingRoom() + "—" + mResultMap.getBathroomNum());
                            // Same plain-number handling as the price, followed by the
                            // square-metre sign.
                            mRent_size.setText(DataUtils.dataFormat(new BigDecimal(mResultMap.getSize() + "").toPlainString()) + "㎡");
                            mRent_city.setText(mResultMap.getCountryCityName());
                            // Appends the location to the text already in the view instead of
                            // replacing it, so any text the layout put there stays in front.
                            mRent_address.setText(mRent_address.getText() + mResultMap.getLocation());
                            mLand_name.setText(mResultMap.getPetName());
                            mLand_company.setText(mResultMap.getEntName());
                            mTv_name.setText(mResultMap.getContacts());
                            // Writes the masked e-mail again, including when the address is empty
                            // and its row was hidden above.
                            mTv_email.setText(mResultMap.getHideMail());
                            mTv_content.setText(mResultMap.getContent());
                            mTv_refreshTime.setText(mResultMap.getRefreshTime());

                            // Seeds the flag that iv_collection taps use to choose between adding
                            // and cancelling the favourite.
                            mIsFavorite = mResultMap.getIsFavorite();

                            // For each amenity, a flag of 0 shows the "no" icon with a grey
                            // caption, and any other value shows the "yes" icon with the darker
                            // caption.
                            int maidsRoom = mResultMap.getHasMaidsRoom();
                            mIv_maid.setImageResource(maidsRoom == 0 ? R.mipmap.ic_no : R.mipmap.ic_yes);
                            mTv_maid.setTextColor(maidsRoom == 0 ? getResources().getColor(R.color.color_divider_9) : getResources().getColor(R.color.color_constant_3));

                            int securityRoom = mResultMap.getHasSecurityRoom();
                            mIv_security.setImageResource(securityRoom == 0 ? R.mipmap.ic_no : R.mipmap.ic_yes);
                            mTv_security.setTextColor(securityRoom == 0 ? getResources().getColor(R.color.color_divider_9) : getResources().getColor(R.color.color_constant_3));

                            int hasGarden = mResultMap.getHasGarden();
                            mIv_garden.setImageResource(hasGarden == 0 ? R.mipmap.ic_no : R.mipmap.ic_yes);
                            mTv_garden.setTextColor(hasGarden == 0 ? getResources().getColor(R.color.color_divider_9) : getResources().getColor(R.color.color_constant_3));

                            int hasPool = mResultMap.getHasPool();
                            mIv_pool.setImageResource(hasPool == 0 ? R.mipmap.ic_no : R.mipmap.ic_yes);
                            mTv_pool.setTextColor(hasPool == 0 ? getResources().getColor(R.color.color_divider_9) : getResources().getColor(R.color.color_constant_3));

                            // Masked numbers fill one to three rows. Rows two and three are made
                            // visible only for lists of two or three entries. An empty list, or
                            // one longer than three, falls to default and sets nothing.
                            List<String> hidePhoneList = mResultMap.getHidePhoneList();
                            if (hidePhoneList != null) {
                                int size = hidePhoneList.size();
                                switch (size) {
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
                                    default:
                                        break;
                                }
                            }

                            // The icon follows the server's favourite value, matching the
                            // mIsFavorite seed above.
                            if (mResultMap.getIsFavorite() == 0) {
                                mIv_collection.setImageResource(R.mipmap.ic_collection);
                            } else {
                                mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                            }
                            // Each label becomes a small centred blue chip added to the flow
                            // layout. setTextSize(10) is in sp while setPadding takes pixels. With
                            // no labels, the flow layout is hidden.
                            List<RentingDetailsBean.ResultMapDTO.LabelListDTO> labelList = mResultMap.getLabelList();
                            if (labelList.size() > 0) {
                                for (int i = 0; i < labelList.size(); i++) {
                                    TextView textView = new TextView(mActivity);
                                    textView.setText(labelList.get(i).getName());
                                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_blue));
                                    textView.setTextSize(10);
                                    textView.setPadding(10, 5, 10, 5);
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setBackgroundResource(R.drawable.label_style_bg);
                                    mFlowLayout.addView(textView);
                                }
                            } else {
                                mFlowLayout.setVisibility(View.GONE);
                            }

                            // Cover image and poster avatar are loaded through GlideUtil, each
                            // with its own placeholder style.
                            GlideUtil.setImageWithPicPlaceholder(mActivity, mResultMap.getImgPath(), mAvatar);
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatarHead);

                            // The first entry of imgList is skipped and the remainder decides the
                            // layout. Two images put the second one into avatarImg and mSingleImg.
                            // Three or more turn entries from index 1 onward into grid cells, so
                            // five images give four cells. With one image or none, neither list is
                            // built.
                            if (mResultMap.getImgList().size() > 1) {
                                List<RentingDetailsBean.ResultMapDTO.ImgListDTO> subList = mResultMap.getImgList().subList(1, mResultMap.getImgList().size());
                                if (subList.size() == 1) {
                                    mAvatarImg.setVisibility(View.VISIBLE);
                                    mSingleImg = new ArrayList<>();
                                    String imgPath = subList.get(0).getImgPath();
                                    mSingleImg.add(imgPath);
                                    // Glide loads into a SimpleTarget, so onResourceReady sets the
                                    // drawable on avatarImg by hand.
                                    com.bumptech.glide.Glide.with(mActivity).load(imgPath).error(R.drawable.ic_error)
                                            .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                            mAvatarImg.setImageDrawable(resource);
                                        }
                                    });
                                } else {
                                    // With several extra images, the grid replaces the single
                                    // avatarImg view.
                                    mAvatarImg.setVisibility(View.GONE);
                                    mImgStr = new ArrayList<>();
                                    for (int i = 0; i < subList.size(); i++) {
                                        RentingDetailsBean.ResultMapDTO.ImgListDTO imgListDTO = subList.get(i);
                                        mImgStr.add(new LoadImgBean(imgListDTO.getImgPath(), 0));
                                    }
                                }
                            }

                            // The grid adapter receives mImgStr, the same list the grid click
                            // handler later reads paths from.
                            mGridAdapter.setGirlBeans(mImgStr);
                        } else {
                            // With no data, the collection and share icons and the scrolling
                            // content are hidden. The network-error layout then shows the
                            // empty-content message instead.
                            findViewById(R.id.iv_collection).setVisibility(View.GONE);
                            findViewById(R.id.iv_share).setVisibility(View.GONE);
                            findViewById(R.id.renting_nestScrollView).setVisibility(View.GONE);
                            findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                            TextView viewById = findViewById(R.id.msgTxt);
                            viewById.setText(R.string.empty_content);
                        }
                    }
                });

    }

    /**
     * Reads the launch extras, binds every view, registers the click and long-click listeners, and
     * creates the grid and recommendation adapters that initData and initListener use later.
     */
    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        Intent intent = getIntent();
        mRentingHouseId = intent.getStringExtra("rentingHouseId");
        areaId = intent.getStringExtra("areaId");
        // Transferee.getDefault(this) ties the viewer to this activity. The instance lives until
        // onDestroy.
        mTransferee = com.hitomi.tilibrary.transfer.Transferee.getDefault(this);
        mTitle = findViewById(R.id.renting_title);
        mNestScrollView = findViewById(R.id.renting_nestScrollView);
        RecyclerView grid_recyclerview = findViewById(R.id.grid_recyclerview);
        mListing_recyclerView = findViewById(R.id.listing_recyclerView);

        mPresent_en = findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_chat).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_share).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new ClickProxy(this));
        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));
        mRent_title = findViewById(R.id.rent_title);
        mPrice = findViewById(R.id.price);
        mTv_unit = findViewById(R.id.tv_unit);
        mTv_month = findViewById(R.id.tv_month);
        mTv_room = findViewById(R.id.tv_room);
        mRent_size = findViewById(R.id.rent_size);
        mTv_floor = findViewById(R.id.tv_floor);
        mFlowLayout = findViewById(R.id.flowLayout);
        mRent_city = findViewById(R.id.rent_city);
        mRent_address = findViewById(R.id.rent_address);
        mLand_name = findViewById(R.id.land_name);
        mLand_company = findViewById(R.id.land_company);
        mTv_name = findViewById(R.id.tv_name);
        mTv_email = findViewById(R.id.tv_email);
        mLl_phone2 = findViewById(R.id.ll_phone2);
        mLl_phone3 = findViewById(R.id.ll_phone3);

        mTv_call1 = findViewById(R.id.tv_call1);
        // The phone rows get the long-click listener now but are not yet long-clickable, so
        // pressing a masked number does nothing until iv_phone enables the filled rows.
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
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(new ClickProxy(this));

        mIv_maid = findViewById(R.id.iv_maid);
        mIv_security = findViewById(R.id.iv_Security);
        mIv_garden = findViewById(R.id.iv_garden);
        mIv_pool = findViewById(R.id.iv_pool);
        mTv_maid = findViewById(R.id.tv_maid);
        mTv_security = findViewById(R.id.tv_Security);
        mTv_garden = findViewById(R.id.tv_garden);
        mTv_pool = findViewById(R.id.tv_pool);
        mAvatarHead = findViewById(R.id.avatarHead);
        // The avatar head is the only view whose click listener is this activity directly rather
        // than a ClickProxy.
        mAvatarHead.setOnClickListener(this);

        mGridAdapter = new RentingGridAdapter(mActivity);
        // Two-column vertical staggered grid for the extra listing images.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid_recyclerview.setLayoutManager(staggeredGridLayoutManager);
        grid_recyclerview.setAdapter(mGridAdapter);

        // Starts with an empty list that loadLikeContent fills once the listing title is known.
        mRecommendAdapter = new RentingRecommendAdapter(new ArrayList<>());
        mListing_recyclerView.setAdapter(mRecommendAdapter);

    }

    /**
     * Back from the "rentingHouse" entry starts MainActivity with NEW_TASK and CLEAR_TASK, which
     * clears the current task before the main screen opens. Otherwise the activity finishes.
     * super.onBackPressed runs afterwards in both cases.
     */
    @Override
    public void onBackPressed() {
        if (mAppMain) {
            Intent i = new Intent(mActivity, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Wires the grid image viewer, recommendation taps, title-bar elevation on scroll, and the
     * status-bar restore when the viewer closes.
     */
    @Override
    public void initListener() {
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Copies the grid paths in order, so the viewer index matches the tapped position;
                // tapping position 2 opens the third path.
                ArrayList<String> objects = new ArrayList<>();
                for (int i = 0; i < mImgStr.size(); i++) {
                    objects.add(mImgStr.get(i).getImgPath());
                }
                com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                builder.setSourceUrlList(objects);
                // Binds the viewer to the grid (the tapped item's parent) and to the iv_avatar
                // image id inside each item, so the viewer can locate the thumbnails it opens
                // from.
                mTransferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                mTransferee.show();
            }
        });

        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tap is dropped whenever SystemUtil.isFastClick() returns false.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                // Opens another detail page for the tapped recommendation through the one-argument
                // invoke, so no areaId is passed on.
                invoke(mRecommendAdapter.getData().get(position).getRentingHouseId());
            }
        });

        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar is flat while the content sits at the top and is raised to
                // elevation 15 pixels once it scrolls.
                if (scrollY == 0) {
                    mTitle.setElevation(0);
                } else {
                    mTitle.setElevation(15);
                }
            }
        });

        mTransferee.setOnTransfereeStateChangeListener(new com.hitomi.tilibrary.transfer.Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Sets the status bar back to light mode when the viewer closes.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared image viewer after the base class has torn down.
        mTransferee.destroy();
    }

    /**
     * Common viewer settings for every image tap: a pie progress indicator, a number index, and a
     * Glide loader on the application context. Callers add the url list, the long-click action and
     * any binding.
     */
    private com.hitomi.tilibrary.transfer.TransferConfig.Builder getBuilder() {
        com.hitomi.tilibrary.transfer.TransferConfig.Builder builder = new com.hitomi.tilibrary.transfer.TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.present_en:
                if (mResultMap == null) {
                    break;
                }
                // The left tab shows the translated title and content from mResultMap; the right
                // tab shows the original text from mOrgMap. Both do nothing until the details have
                // loaded.
                mRent_title.setText(mResultMap.getTitle());
                mTv_content.setText(mResultMap.getContent());
                mPresent_en.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
                mPresent_en.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
                mPresent_cn.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
                mPresent_cn.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
                break;
            case R.id.present_cn:
                if (mOrgMap == null) {
                    break;
                }
                mRent_title.setText(mOrgMap.getOrgTitle());
                mTv_content.setText(mOrgMap.getOrgContent());
                mPresent_cn.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
                mPresent_cn.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
                mPresent_en.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
                mPresent_en.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
                break;
            case R.id.avatar:
                if (mResultMap == null) {
                    break;
                }
                List<String> og = new ArrayList<>();
                // A null or empty cover path becomes "", so the viewer list always holds exactly
                // one non-null entry.
                og.add(TextUtils.isEmpty(mResultMap.getImgPath()) ? "" : mResultMap.getImgPath());
                com.hitomi.tilibrary.transfer.TransferConfig.Builder avatarBuilder = getBuilder();
                avatarBuilder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                avatarBuilder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
                avatarBuilder.setSourceUrlList(og);
                mTransferee.apply(avatarBuilder.create()).show();
                break;
            // Shows mSingleImg, which initData fills only for listings with exactly two images.
            case R.id.avatarImg:
                com.hitomi.tilibrary.transfer.TransferConfig.Builder singleImgBuilder = getBuilder();
                singleImgBuilder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                singleImgBuilder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(mActivity.getApplicationContext()));
                singleImgBuilder.setSourceUrlList(mSingleImg);
                mTransferee.apply(singleImgBuilder.create()).show();
                break;
            case R.id.iv_collection:
                if (mResultMap == null) {
                    break;
                }
                // A flag of 0 sends insertFavorite, and anything else sends cancelModuleMyFavorite
                // with a one-element id array. Only onSuccess updates the flag and the icon, so a
                // failed request leaves both unchanged.
                if (mIsFavorite == 0) {
                    RequestUtil.request(mActivity, false, false,
                            new RequestUtil.ObservableProvider<Object>() {
                                @Override
                                public Observable<? extends BaseResult<?>> getObservable() {
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(
                                            RequestParamsUtils.insertFavorite(LoginInfoUtil.getUid(),
                                                    mResultMap.getRentingHouseId(), 6, null));
                                    return ApiUtils.getApiService().insertFavorite(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<Object>() {
                                @Override
                                public void onSuccess(BaseResult<?> result) {
                                    // Shows the server's message, then marks the listing as a
                                    // favourite locally.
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
                                            RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(),
                                                    new String[]{mResultMap.getRentingHouseId()}));
                                    return ApiUtils.getApiService().cancelModuleMyFavorite(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<Object>() {
                                @Override
                                public void onSuccess(BaseResult<?> result) {
                                    // Shows the server's message, then clears the local favourite
                                    // mark so the next tap adds it again.
                                    ToastUtils.showShort(result.message);
                                    mIsFavorite = 0;
                                    mIv_collection.setImageResource(R.mipmap.ic_collection);
                                }
                            });
                }
                break;
            case R.id.iv_chat:
                // Without a login this opens LoginActivity instead. When logged in but before the
                // details have loaded, it does nothing.
                if (LoginInfoUtil.isLogin()) {
                    if (mResultMap == null) {
                        break;
                    }
                    // Passes the poster's getUserMq value, title, shortened content and cover
                    // image to ChatActivity. The price line is built as formatted price, space,
                    // currency flag, "/" and billing cycle. The last argument is "6|" followed by
                    // the house id, for example "6|123".
                    ChatActivity.invoke(RentingDetailsActivity.this, mResultMap.getUserMq(), true,
                            mResultMap.getTitle(), SubStringContentUtil.subStringContent(mResultMap.getContent()),
                            mResultMap.getImgPath(),
                            DataUtils.dataFormat(new BigDecimal(mResultMap.getPrice() + "").toPlainString()) + " " + mResultMap.getMoneyUnitFlag() + "/" + mResultMap.getBillingCycle(),
                            "6|" + mRentingHouseId);
                } else {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_share:
                if (mResultMap == null) {
                    break;
                }
                // Opens the share sheet. Choice 1 shows a QR share, choice 2 copies a link, choice
                // 3 hands the link to the system share chooser, and other positions do nothing.
                com.lxj.xpopup.XPopup.Builder b = new com.lxj.xpopup.XPopup.Builder(mActivity);
                BasePopupView basePopupView = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                    @Override
                    public void onSelect(int position) {
                        switch (position) {
                            case 1: {
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                RequestParamsUtils.generateAppPromoteQrCode(6, mResultMap.getRentingHouseId()));

                                        return ApiUtils.getApiService().generateAppPromoteQrCode(requestBody);
                                    }
                                }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                        QrCodeShareBean data = result.customData;
                                        if (data != null) {
                                            // The QR result is handed to ShowShareUtil, which
                                            // presents it.
                                            ShowShareUtil.show(mActivity, data);
                                        }
                                    }
                                });
                                break;
                            }
                            case 2: {//复制链接
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                RequestParamsUtils.generateAppPromoteQrCode(6, mResultMap.getRentingHouseId()));

                                        // Same request parameters as the QR choice, sent to
                                        // generateAppPromoteUrl, whose result carries the url
                                        // copied below.
                                        return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                    }
                                }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                        QrCodeShareBean shareBean = result.customData;
                                        if (shareBean != null) {
                                            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                                            // 将文本内容放到系统剪贴板里。
                                            ClipData clip = ClipData.newPlainText("HSFAppDemoClip", shareBean.getUrl());
                                            clipboard.setPrimaryClip(clip);
                                            ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                        }

                                    }
                                });
                                break;
                            }
                            case 3: {
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                                RequestParamsUtils.generateAppPromoteQrCode(6, mResultMap.getRentingHouseId()));

                                        // Same url request as the copy choice; the difference is
                                        // what onSuccess does with the result.
                                        return ApiUtils.getApiService().generateAppPromoteUrl(requestBody);
                                    }
                                }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                        QrCodeShareBean shareBean = result.customData;
                                        if (shareBean != null) {
                                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra(Intent.EXTRA_TITLE, shareBean.getTitle());
                                            // The share text is the title immediately followed by
                                            // the url, with no separator between them.
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBean.getTitle() + shareBean.getUrl());
                                            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // Wraps the send intent in a chooser titled "Share",
                                            // so the user picks the target app.
                                            Intent shareIntent = Intent.createChooser(sendIntent, "Share");
                                            startActivity(shareIntent);
                                        }

                                    }
                                });
                                break;
                            }
                            default: {
                                break;
                            }
                        }

                    }
                });
                // The popup is attached to the XPopup builder before show is called on it.
                b.asCustom(basePopupView);
                basePopupView.show();
                break;
            case R.id.iv_phone:
                if (mResultMap == null) {
                    break;
                }
                //显示完整的联系方式
                if (!TextUtils.isEmpty(mResultMap.getMail())) {
                    mTv_email.setText(mResultMap.getMail());
                }

                // Uses the same row layout as the masked numbers in initData, but with the full
                // numbers, and enables long-press on each filled row. An empty list or one longer
                // than three changes no row.
                List<String> phoneList = mResultMap.getPhoneList();
                if (phoneList != null) {
                    int size = phoneList.size();
                    switch (size) {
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
                        default:
                            break;
                    }
                }
                // The phone icon is hidden after the reveal, so the full contact details are
                // requested by tapping only once.
                mIv_phone.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_feedback:
                if (LoginInfoUtil.isLogin()) {
                    if (mResultMap == null) {
                        break;
                    }
                    // Opens the feedback screen with the listing id, the constant 6 used by the
                    // other module calls here, and the poster's user id.
                    FeedbackActivity.invoke(mResultMap.getRentingHouseId(), 6, mResultMap.getUserId());
                } else {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.avatarHead:
                if (mResultMap == null) {
                    break;
                }
                // Opens the poster's home page with the avatar, names and ids from the listing.
                HomePageActivity.invoke(6, mResultMap.getAvatarPath(), mResultMap.getPetName(),
                        mResultMap.getEntName(), mResultMap.getUserId(), mResultMap.getUserMq());
                break;
            default:
                break;
        }
    }

    /**
     * Starts this activity with only the id, so areaId stays null in the detail request.
     */
    public static void invoke(String rentingHouseId) {
        Bundle bundle = new Bundle();
        bundle.putString("rentingHouseId", rentingHouseId);
        ActivityUtils.startActivity(bundle, RentingDetailsActivity.class);
    }

    /**
     * Starts this activity with both the id and the areaId, which initView reads back from the
     * same extra keys.
     */
    public static void invoke(String rentingHouseId, String areaId) {
        Bundle args = new Bundle();
        args.putString("rentingHouseId", rentingHouseId);
        args.putString("areaId", areaId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(args, RentingDetailsActivity.class);
    }

    /**
     * Each phone row opens a RightAttachPopup next to the pressed view, showing that row's current
     * text. Rows become long-clickable only after iv_phone reveals the full numbers. Returning
     * false reports the long click as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call1:
                String phone1 = mTv_call1.getText().toString();
                com.lxj.xpopup.XPopup.Builder b = new com.lxj.xpopup.XPopup.Builder(mActivity);
                // The popup is destroyed when dismissed and drawn without a shadow background.
                b.isDestroyOnDismiss(true);
                b.hasShadowBg(false);
                b.atView(v);
                BasePopupView basePopupView = new RightAttachPopup(mActivity, phone1);
                b.asCustom(basePopupView);
                basePopupView.show();

                break;
            case R.id.tv_call2:
                String phone2 = mTv_call2.getText().toString();
                com.lxj.xpopup.XPopup.Builder b1 = new com.lxj.xpopup.XPopup.Builder(mActivity);
                b1.isDestroyOnDismiss(true);
                b1.hasShadowBg(false);
                b1.atView(v);
                BasePopupView basePopupView1 = new RightAttachPopup(mActivity, phone2);
                b1.asCustom(basePopupView1);
                basePopupView1.show();
                break;
            case R.id.tv_call3:
                String phone3 = mTv_call3.getText().toString();
                com.lxj.xpopup.XPopup.Builder b2 = new com.lxj.xpopup.XPopup.Builder(mActivity);
                b2.isDestroyOnDismiss(true);
                b2.hasShadowBg(false);
                b2.atView(v);
                BasePopupView basePopupView2 = new RightAttachPopup(mActivity, phone3);
                b2.asCustom(basePopupView2);
                basePopupView2.show();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Searches listings using the given keyword and fills the recommendation list. The literals 1
     * and 10 equal the page and pageSize field values; all arguments go straight to
     * RequestParamsUtils.searchRentingHouse.
     */
    private void loadLikeContent(String keyWord) {
        RequestUtil.request(mActivity, false, true,
                new RequestUtil.ObservableProvider<RentingRecommendBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends RentingRecommendBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.searchRentingHouse(
                                        keyWord, null, null, null, null, null, 1, 10
                                        , 1, null, 0));
                        return ApiUtils.getApiService().searchRentingHouse(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<RentingRecommendBean>() {

                    @Override
                    public void onSuccess(BaseResult<? extends RentingRecommendBean> result) {
                        // The empty layout is attached before the list is set, so a response
                        // without entries can fall back to it. When customData is null, the list
                        // keeps its previous contents.
                        mRecommendAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
                        RentingRecommendBean data = result.customData;
                        if (data != null) {
                            List<RentingRecommendBean.ResultListDTO> resultList = data.getResultList();
                            mRecommendAdapter.setList(resultList);
                        }
                    }
                });
    }
}
