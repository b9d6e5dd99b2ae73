/*
 * Shows a paged, pull-to-refresh list of used-car listings mixed with ad items, with a filter bar
 * for price, brand, energy type and a quality choice, plus a reset entry that clears them all.
 * Filter choices live in fields; every change sets page back to 1 and calls loadOldCarData, whose
 * success callback replaces or appends to resultList depending on isLoad. assignment stamps each
 * item's field type from viewType and ad kind, and changeView swaps between a linear list and a
 * two-column staggered grid while keeping the scroll position. Video items auto-play only in list
 * mode.
 */
package com.normeto.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.CarBuyDetailsActivity;
import com.normeto.app.activity.ChooseBrandActivity;
import com.normeto.app.adapter.CarBuyAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CarBuyBean;
import com.normeto.app.popup.EnergyPopupView;
import com.normeto.app.popup.OldCarPriceRangePopupView;
import com.normeto.app.popup.ScopePopup;
import com.normeto.app.popup.SecondHandPopupView;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class CarRecommendFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Adapter position of the first visible item. changeView reads it from the outgoing layout
     * manager so the incoming one can scroll back to it.
     */
    int firstItemPosition;
    private TextView mPriceRange, mTv_rent, mTv_region_selection, mTv_energyType, mTv_second_hand;
    private HorizontalScrollView mLl_filter;

    /**
     * One-based page number sent with each request. Refresh and every filter change reset it to 1,
     * and load-more moves it forward.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size, and also used as the end-of-data threshold: a page with
     * fewer items than this ends load-more.
     */
    private final int pageSize = 10;
    /**
     * Keyword and tag id are read from the fragment arguments in initView and sent unchanged with
     * every request.
     */
    private String mKeyWord, mTagId;
    /**
     * Current filter state, where empty or null means no filter. Brand comes from
     * onActivityResult, the price bounds from the price popup, and energyId and qualityId from
     * their popups. mContentName holds the name picked in whichever of the energy or quality
     * popups was used last.
     */
    private String mRangeMin, mRangeMax, mBrandId, mContentName, energyId, qualityId;
    /**
     * Text of the chosen price range, such as "10-20". Empty means no range, and the price popup's
     * dismiss handler styles its label from this value.
     */
    private String mContent;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * True only while a load-more request is in flight. onSuccess uses it to append instead of
     * replace and then clears it; onFailure clears it and rolls page back.
     */
    private boolean isLoad = false;
    private CarBuyAdapter mBuyAdapter;
    /**
     * List handed to the adapter's constructor. addAds appends to it and onSuccess clears it for a
     * replacing load, each followed by notifyDataSetChanged.
     */
    private List<CarBuyBean.ResultListDTO> resultList = new ArrayList<>();
    private OldCarPriceRangePopupView popupView;
    private SecondHandPopupView secondHandPopupView;
    private EnergyPopupView mEnergyPopupView;
    private int viewType = 1; // 0 为 瀑布流 1 为列表
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both layout managers are created once in initView and kept, so changeView can swap between
     * them and query the outgoing one's visible position.
     */
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    /**
     * Stores the tag id, filter bar visibility and keyword as arguments under the three keys that
     * initView reads back through getArguments().
     */
    public static CarRecommendFragment newInstance(String title, boolean isShowFilter, String keyword) {
        CarRecommendFragment carRecommendFragment = new CarRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", title);
        bundle.putBoolean("isShowFilter", isShowFilter);
        bundle.putString("keyWord", keyword);
        carRecommendFragment.setArguments(bundle);
        return carRecommendFragment;
    }

    /**
     * Stamps the new items' field types first so they render in the current layout, then appends
     * them and refreshes the whole adapter.
     */
    public void addAds(List<CarBuyBean.ResultListDTO> mInfoBeanList) {
        assignment(mInfoBeanList);
        this.resultList.addAll(mInfoBeanList);
        mBuyAdapter.notifyDataSetChanged();
    }

    /**
     * Sets each item's field type. A "releaseData" listing gets the current viewType, and an
     * "adData" item whose adSource is "adCompany" gets a fixed type by adType as mapped below.
     * Other ad sources and unknown adTypes keep their current field type.
     */
    public void assignment(List<CarBuyBean.ResultListDTO> mInfoBeanList) {
        for (CarBuyBean.ResultListDTO mAd : mInfoBeanList) {
            if (mAd.getDataType().equals("releaseData")) {
                mAd.setFieldType(viewType);
            } else if (mAd.getDataType().equals("adData") && !TextUtils.isEmpty(mAd.getAdSource())) {
                if ("adCompany".equals(mAd.getAdSource())) {
                    String type = mAd.getAdType();
                    switch (type) {
                        case "adVideo": // 视频广告
                            mAd.setFieldType(4);
                            break;
                        case "adGif": // gif广告
                            mAd.setFieldType(3);
                            break;
                        case "adPic": // 图片广告
                            mAd.setFieldType(2);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // An item that is neither a listing nor an ad with a non-empty adSource ends the
                // loop. Items after it are not stamped in this pass.
                break;
            }
        }
    }

    /**
     * Layout toggle state: false is the linear list (viewType 1) and true is the staggered grid
     * (viewType 0). It starts false to match the linear manager set in initView.
     */
    boolean mChange = false;

    /**
     * Reads the first visible position from the outgoing manager before the swap, then updates the
     * adapter's type and every item's field type, and only then scrolls the incoming manager to
     * the saved position. Example: with item 12 at the top of the list, switching sets viewType 0,
     * restamps listings to 0 and scrolls the grid to 12. The button image swaps to show the other
     * mode.
     */
    public void changeView(ImageView ivChange) {
        mChange = !mChange;
        if (mChange) {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            ivChange.setBackgroundResource(R.mipmap.ic_change_list);

            viewType = 0;
            mBuyAdapter.setType(viewType);
        } else {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            // The grid has two columns, so this takes the first visible position of the first
            // column only.
            firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            mRecyclerView.setLayoutManager(linearLayoutManager);
            ivChange.setBackgroundResource(R.mipmap.ic_change_palace);

            viewType = 1;
            mBuyAdapter.setType(viewType);
        }
        // Restamping is needed because listing items still carry the old viewType as their field
        // type. Ad types are fixed and do not change.
        assignment(mBuyAdapter.getData());
        mBuyAdapter.notifyDataSetChanged();
        if (mChange) {
            mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
        } else {
            linearLayoutManager.scrollToPosition(firstItemPosition);
        }
    }

    @Override
    public void initListener() {
        // Pull-to-refresh starts again from page 1 with the current filters. isLoad stays false,
        // so onSuccess replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, qualityId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request and isLoad is set, so onSuccess appends
                // rather than replaces. Both are rolled back if the request fails or returns no body.
                page++;
                isLoad = true;
                loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, qualityId);
            }
        });

        mBuyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The click goes on only when SystemUtil.isFastClick() returns true; otherwise it
                // is dropped.
                if (!SystemUtil.isFastClick()) {
                    return;
                }

                // Ad items go to their invokeUrl through AdIntentUtil, and listings open the
                // detail screen with their used-car id.
                int itemType = mBuyAdapter.getData().get(position).getItemType();
                // 0 and 1 are car listings, other types are ads
                if (itemType != 0 && itemType != 1) {
                    AdIntentUtil.toRedirect(mBuyAdapter.getData().get(position).getInvokeUrl());
                } else {
                    CarBuyDetailsActivity.invoke(mBuyAdapter.getData().get(position).getUsedCarId());
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_car_recommend;
    }

    @Override
    public void initData() {
        // The first load uses the filters as they stand but sends null for qualityId, while
        // refresh, load-more and filter changes pass the stored qualityId. page starts at 1 and
        // isLoad at false, so this load replaces the list.
        loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, null);
    }

    @Override
    public void initView() {
        // Reads the three arguments written by newInstance. The whole filter bar is hidden when
        // isShowFilter is false.
        mTagId = getArguments().getString("tagId");
        boolean isShowFilter = getArguments().getBoolean("isShowFilter");
        mKeyWord = getArguments().getString("keyWord");
        mLl_filter = view.findViewById(R.id.ll_filter);
        mLl_filter.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mPriceRange = view.findViewById(R.id.priceRange);
        // Each filter label routes its clicks through a ClickProxy that wraps this fragment, so
        // onClick below handles all five labels by view id.
        mPriceRange.setOnClickListener(new ClickProxy(this));
        mTv_region_selection = view.findViewById(R.id.tv_region_selection);
        mTv_region_selection.setOnClickListener(new ClickProxy(this));
        mTv_rent = view.findViewById(R.id.tv_rent);
        mTv_rent.setOnClickListener(new ClickProxy(this));
        mTv_energyType = view.findViewById(R.id.tv_energyType);
        mTv_energyType.setOnClickListener(new ClickProxy(this));
        mTv_second_hand = view.findViewById(R.id.tv_second_hand);
        mTv_second_hand.setOnClickListener(new ClickProxy(this));

        linearLayoutManager = new LinearLayoutManager(getContext());
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns. GAP_HANDLING_NONE keeps the grid from moving items between columns
        // to fill gaps.
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBuyAdapter = new CarBuyAdapter(resultList);
        mBuyAdapter.setType(viewType);
        // The lookup's viewType parameter shadows the field of the same name and holds the adapter
        // item type. Under a grid, types above 1 take both spans and types 0 and 1 take one.
        mBuyAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return viewType > 1 ? 2 : 1;
            }
        });
        mRecyclerView.setAdapter(mBuyAdapter);
        // The list starts in linear mode, which matches viewType 1 and mChange false.
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 视频播放
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A child is detached while it holds the video whose source contains the URL now
                // playing. In that case every video is released, unless the player is in
                // fullscreen, so playback does not go on off screen.
                Jzvd jzVideo = view.findViewById(R.id.jz_video);
                if (jzVideo != null && Jzvd.CURRENT_JZVD != null && jzVideo.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    Jzvd jzvd = Jzvd.CURRENT_JZVD;
                    if (jzvd != null && jzvd.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is SCROLL_STATE_IDLE. Once scrolling stops in list mode, the visible
                // range and the video view id go to AutoPlayUtils. Grid mode is skipped because
                // these positions come from the linear manager.
                if (newState == 0 && viewType == 1) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video,
                            linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.
                                    findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During vertical scrolling in list mode, the visible range and 0.2f are passed to
                // onScrollReleaseAllVideos. Scroll events with dy 0 are ignored.
                if (dy != 0 && viewType == 1) {
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(),
                            linearLayoutManager.findLastVisibleItemPosition(), .2f);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 666 belongs to the brand picker started from onClick. RESULT_OK and result
        // code 111 are handled alike: the brand id and name are taken, the brand label turns red,
        // the reset label turns gray, and the list reloads from page 1.
        if (data != null && requestCode == 666 && resultCode == Activity.RESULT_OK) {
            this.mBrandId = data.getStringExtra("brandId");
            String beanName = data.getStringExtra("brandName");
            mTv_rent.setText(beanName);
            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
            mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            page = 1;
            loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, qualityId);
        } else if (data != null && requestCode == 666 && resultCode == 111) {
            this.mBrandId = data.getStringExtra("brandId");
            String beanName = data.getStringExtra("brandName");
            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_rent.setText(beanName);
            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
            mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            page = 1;
            loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, qualityId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_rent) {
            // Opens the brand picker with type 0. Its result comes back through onActivityResult
            // under request code 666.
            Intent intent = new Intent(mActivity, ChooseBrandActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 666);
        } else if (id == R.id.priceRange) {
            // The price popup is built anew on every click and shown with toggle. This local
            // builder shadows the popupView field.
            XPopup.Builder popupView = new XPopup.Builder(mActivity).atView(mLl_filter); // 设置触发view
            popupView.setPopupCallback(new SimpleCallback() {
                @Override
                public void beforeShow(BasePopupView popupView) {
                    mPriceRange.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                    mPriceRange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    // Dismiss styling depends on mContent. Empty turns the price label gray;
                    // otherwise the label stays red and the reset label turns gray.
                    if (TextUtils.isEmpty(mContent)) {
                        mPriceRange.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        mPriceRange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,R.mipmap.ic_gray_bottom, 0);
                    } else {
                        mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        mPriceRange.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mPriceRange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                    }
                }
            });
            final ScopePopup scopePopup = new ScopePopup(mActivity);
            popupView.asCustom(scopePopup).toggle();
            scopePopup.setOnCallBackListener(new ScopePopup.OnCallBackListener() {
                @Override
                public void scopeValue(String min, String max) {
                    // When both bounds are empty, the range and the quality filter are cleared and
                    // the default label comes back. Otherwise the label shows "min-max", cut to
                    // five characters plus an ellipsis: "10-20" fits exactly, while "100-200"
                    // shows as "100-2…".
                    if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                        mRangeMax = "";
                        mRangeMin = "";
                        mContent = "";
                        qualityId = "";
                        mPriceRange.setText(getString(R.string.price));
                    } else {
                        mRangeMax = max;
                        mRangeMin = min;
                        mContent = min + "-" + max;
                        if (mContent.length() > 5) {
                            mPriceRange.setText(mContent.substring(0, 5) + "…");
                        } else {
                            mPriceRange.setText(mContent);
                        }
                    }
                    // Any price choice reloads from page 1 with the full current filter set.
                    // isLoad is false, so the list is replaced.
                    page = 1;
                    loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, qualityId);
                }
            });
        } else if (id == R.id.tv_second_hand) {
            // The quality popup and its builder are created once and reused on later clicks, until
            // the reset entry sets the field back to null.
            if (secondHandPopupView == null) {
                XPopup.Builder popupView = new XPopup.Builder(mActivity).atView(mLl_filter); // 设置触发view
                popupView.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        mTv_second_hand.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_second_hand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // mContentName is shared with the energy popup, so this color follows
                        // whichever of the two set it last.
                        if (TextUtils.isEmpty(mContentName)) {
                            mTv_second_hand.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        } else {
                            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_second_hand.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        }
                        mTv_second_hand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                    }
                });
                secondHandPopupView = new SecondHandPopupView(mActivity);
                popupView.asCustom(secondHandPopupView);
            }
            secondHandPopupView.toggle();
            // The listener is set again on every click, after toggle. Each selection replaces the
            // quality filter.
            secondHandPopupView.setEnergyPopupViewListener(new SecondHandPopupView.SecondHandPopupViewListener() {
                @Override
                public void selectItem(LandDealTagsBean bean) {
                    // Selecting stores the name and id and shows the name in the label.
                    // Deselecting clears the price bounds, energyId, mContentName and qualityId,
                    // and restores this label's default text.
                    if (bean.isSelect()) {
                        mContentName = bean.getName();
                        qualityId = bean.getId();
                        mTv_second_hand.setText(bean.getName());
                        mTv_second_hand.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_second_hand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                    } else {
                        mRangeMax = "";
                        mRangeMin = "";
                        energyId = "";
                        mContentName = "";
                        qualityId = "";
                        mTv_second_hand.setText(getString(R.string.second_hand));
                    }
                    page = 1;
                    loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, qualityId);
                }
            });
        } else if (id == R.id.tv_region_selection) {
            // Resets every filter to empty and restores each label's default text and gray style.
            // It drops the cached quality and energy popups so the next click builds new ones.
            // Only this label turns red, and then the list reloads from page 1.
            mBrandId = "";
            mRangeMin = "";
            mRangeMax = "";
            energyId = "";
            mContentName = "";
            mContent = "";
            qualityId = "";
            popupView = null;
            mPriceRange.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mPriceRange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mPriceRange.setText(getString(R.string.price));
            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_rent.setText(getString(R.string.car_brand));
            mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_energyType.setText(getString(R.string.energy_type));
            mTv_second_hand.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_second_hand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_second_hand.setText(getString(R.string.second_hand));
            secondHandPopupView = null;
            mEnergyPopupView = null;
            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
            page = 1;
            loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, qualityId);
        } else if (id == R.id.tv_energyType) {
            // Same caching as the quality popup: built on first use and reused until the reset
            // entry clears it.
            if (mEnergyPopupView == null) {
                XPopup.Builder popupView = new XPopup.Builder(mActivity).atView(mLl_filter); // 设置触发view
                popupView.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (TextUtils.isEmpty(mContentName)) {
                            mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        } else {
                            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        }
                        mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                    }
                });
                mEnergyPopupView = new EnergyPopupView(mActivity);
                popupView.asCustom(mEnergyPopupView);
            }
            mEnergyPopupView.toggle();
            mEnergyPopupView.setEnergyPopupViewListener(new EnergyPopupView.EnergyPopupViewListener() {
                @Override
                public void selectItem(LandDealTagsBean bean) {
                    // Selecting sets energyId and the shared mContentName. Deselecting clears the
                    // price bounds, energyId, mContentName and qualityId together and restores the
                    // default label.
                    if (bean.isSelect()) {
                        mContentName = bean.getName();
                        energyId = bean.getId();
                        mTv_energyType.setText(bean.getName());
                        mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                    } else {
                        mRangeMax = "";
                        mRangeMin = "";
                        energyId = "";
                        mContentName = "";
                        qualityId = "";
                        mTv_energyType.setText(getString(R.string.energy_type));
                    }
                    page = 1;
                    loadOldCarData(mKeyWord, mTagId, null, mRangeMin, mRangeMax, mBrandId, null, null, null, energyId, qualityId);
                }
            });
        }
    }

    /**
     * Every caller here passes null for labelIds, miles, regDate and insuranceIsExp. page and
     * pageSize are read from fields inside getObservable rather than passed in, so the page sent
     * is the field's value at the moment RequestUtil asks for the observable.
     */
    private void loadOldCarData(String keyWords, String tagId, String labelIds, String priceRangeMin, String priceRangeMax,
                                String brandId, String miles, String regDate, String insuranceIsExp, String energyId, String qualityId) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<CarBuyBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends CarBuyBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchUsedCarByTerms(
                                keyWords, tagId, labelIds, priceRangeMin, priceRangeMax, brandId, miles, regDate, insuranceIsExp, page, pageSize, 0, energyId, qualityId, null, 1));
                        return ApiUtils.getApiService().searchUsedCarByTerms(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<CarBuyBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CarBuyBean> result) {
                        CarBuyBean customData = result.customData;
                        // The empty view is set on every success, so an empty adapter shows the
                        // empty layout.
                        mBuyAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            // This local list shadows the field, which is why the field is reached
                            // through CarRecommendFragment.this below.
                            List<CarBuyBean.ResultListDTO> resultList = customData.getResultList();
                            // A short page ends paging. With pageSize 10, a page of 7 calls
                            // finishLoadMoreWithNoMoreData, while a page of exactly 10 keeps
                            // load-more on.
                            if (resultList.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            // Load-more appends to the existing list and clears the flag. Refresh,
                            // the first load and filter changes clear the list first, so the new
                            // page replaces it.
                            if (isLoad) {
                                isLoad = false;
                            } else {
                                CarRecommendFragment.this.resultList.clear();
                            }
                            addAds(resultList);
                        } else {
                            // With no body, a first-page request empties the adapter and shows the
                            // empty view. A load-more request moves page back so the next attempt
                            // asks for the same page again.
                            if (page == 1) {
                                mBuyAdapter.setList(null);
                                mBuyAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            if (isLoad) {
                                isLoad = false;
                                page--;
                            }
                        }
                        // Runs on every success path, so both indicators stop even when customData
                        // is null.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String message) {
                        // On failure the list is left as it was. Only a load-more moves page back,
                        // and both indicators are stopped.
                        if (isLoad) {
                            isLoad = false;
                            page--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }
}
