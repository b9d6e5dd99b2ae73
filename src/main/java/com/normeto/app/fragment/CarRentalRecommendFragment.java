/*
 * Shows a paged car-rental list mixing release items and ads, with a row of second-level tag chips
 * and filter tabs for price, use, brand and energy type, and lets the user switch between a
 * one-column list and a two-column staggered grid. Every filter change stores its value in a
 * field, sets page back to 1 and calls loadCarRentData, which reads all the current filter fields
 * and the page counter to build the request. The response either replaces or extends resultList,
 * depending on isLoad, and addAds passes the new items through assignment so that each one carries
 * a field type before the adapter is notified. changeView swaps layout managers and reruns
 * assignment, because release items take their field type from viewType. In list mode, scroll and
 * detach listeners start and release inline videos.
 */
package com.normeto.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.CarRentalDetailsActivity;
import com.normeto.app.activity.ChooseBrandActivity;
import com.normeto.app.adapter.CarRentalAdapter;
import com.normeto.app.adapter.IdleFilterAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CustomPopupViewListener;
import com.normeto.app.model.CarRentalBean;
import com.normeto.app.model.LandPriceRangeBean;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.popup.CarRentPriceRangePopupView;
import com.normeto.app.popup.CarRentUseRangePopupView;
import com.normeto.app.popup.EnergyPopupView;
import com.normeto.app.popup.ScopePopup;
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
import com.seldenex.android.module_library.model.LanguageInfo;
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

import io.reactivex.Observable;

/**
 * Filter tabs are registered through ClickProxy wrapping this fragment, so their taps arrive in
 * onClick and are told apart by view id.
 */
public class CarRentalRecommendFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private IdleFilterAdapter mFilterAdapter;
    /**
     * One-based page number read when each request is built: every filter change and
     * pull-to-refresh sets it to 1, load-more increments it, and a failed load-more decrements it
     * again.
     */
    private int page = 1;
    /**
     * Sent as the page size of each request; the success handler treats a page with fewer than 10
     * items as the last one.
     */
    private final int pageSize = 10;
    /**
     * True only between a load-more trigger and the response to that request.
     */
    private boolean isLoad = false;
    /**
     * Passed to CarRentalAdapter at construction; the success handler clears it and addAds extends
     * it before calling notifyDataSetChanged.
     */
    private List<CarRentalBean.ResultListDTO> resultList = new ArrayList<>();
    private CarRentalAdapter mCarRentalAdapter;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Also written by assignment as the field type of releaseData items, and checked by the scroll
     * listener so that video autoplay runs only in list mode.
     */
    private int viewType = 1;// 0 宫格 1 列表

    /**
     * First visible position taken from the outgoing layout manager in changeView and scrolled to
     * on the incoming one, so the user stays near the same item.
     */
    int firstItemPosition;

    private String mTagId;//标签Id
    /**
     * Read from the arguments; when true, initData also fetches the second-level tags that fill
     * the chip row.
     */
    private boolean mIsLoadSecond;
    private String mKeyWord;

    private TextView mTv_region_selection, mTv_rent, mTv_use, mTv_energyType, mTv_brand;

    /**
     * Set to "min-max" by the price popup; whether it is empty decides how the price tab is styled
     * when its popup closes.
     */
    private String mContent;//筛选内容
    /**
     * Holds the selected energy name; whether it is empty decides the energy tab style when its
     * popup closes.
     */
    private String mContentName;//筛选名
    /**
     * Holds the name chosen in the use popup, and whether it is empty decides the use tab style on
     * dismiss.
     */
    private String mBrandContent;
    /**
     * True while the staggered grid is shown; changeView flips it on each call.
     */
    boolean mChange = false;

    /**
     * Starts equal to mTagId. Selecting a chip replaces it with that chip's id and deselecting
     * restores mTagId. The reset tab leaves it as it is, and it is sent as the request's tagId.
     */
    private String filterId;//过滤id
    private LinearLayout mLl_filter;
    /**
     * Price bounds as strings; the price popup and the reset tab set them to "" to mean no bound.
     */
    private String mPriceRangeMin;
    private String mPriceRangeMax;
    private String mBrandId;//品牌
    private String mPurposeId;//用途
    private String energyId;//能源ID


    private CarRentPriceRangePopupView popupView;
    /**
     * Built on the first use tap and kept, so later taps toggle the same popup; the reset tab
     * nulls it so the next tap builds a new one.
     */
    private CarRentUseRangePopupView mCarRentUseRangePopupView;
    private EnergyPopupView mEnergyPopupView;


    /**
     * Packs the four values under keys that initView reads back, so the fragment must be created
     * here for initView's getArguments() reads to find them.
     */
    public static CarRentalRecommendFragment newInstance(String tagId, boolean isShowFilter, String keyWord, boolean isLoadSecond) {
        CarRentalRecommendFragment fragment = new CarRentalRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putBoolean("isShowFilter", isShowFilter);
        bundle.putString("keyWord", keyWord);
        bundle.putBoolean("isLoadSecond", isLoadSecond);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends every item of the page, releases and ads alike, after assignment has stamped their
     * field types, then refreshes the whole adapter.
     */
    public void addAds(List<CarRentalBean.ResultListDTO> mList) {
        assignment(mList);
        resultList.addAll(mList);
        mCarRentalAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the first page request with the fields set in initView; page is 1 and isLoad is false,
     * so the list is replaced. A null tag result leaves the chip row unchanged.
     */
    @Override
    public void initData() {
        //获取租车数据 + 二级标签数据.
        loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);

        if (mIsLoadSecond) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                    // The tag request is keyed by the language id and the tag from the arguments,
                    // not by the currently selected chip.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarRentalSecondTags(LanguageInfo.getLanguageId(), mTagId));
                    return ApiUtils.getApiService().getAllCarRentalSecondTags(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<SecondTagsBean>> mBaseListResult) {
                    List<SecondTagsBean> result = mBaseListResult.customData;
                    if (null != result) {
                        mFilterAdapter.setList(result);
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        mFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Proceeds only when SystemUtil.isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!SystemUtil.isFastClick()) return;
                SecondTagsBean mTagsBean = mFilterAdapter.getData().get(position);
                // changePosition runs before the tapped chip's flag is flipped, so tapping an
                // already selected chip deselects it; filterId then falls back to mTagId below.
                mFilterAdapter.changePosition(position);
                mTagsBean.setSelected(!mTagsBean.isSelected());
                mFilterAdapter.notifyDataSetChanged();

                if (mTagsBean.isSelected()) {
                    filterId = mTagsBean.getId();
                } else {
                    filterId = mTagId;
                }
                // Page 1 with isLoad still false makes the response replace the list instead of
                // appending.
                page = 1;
                loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);
            }
        });

        //刷新与上拉加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isLoad stays false here, so the first page replaces whatever was loaded.
                page = 1;
                loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before the request reads page. For example, with page 2
                // shown, page becomes 3; if that request fails, onFailure puts it back to 2 so the
                // next load-more asks for 3 again.
                page++;
                isLoad = true;
                loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);
            }
        });

        mCarRentalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same debounce as the chip row.
                if (!SystemUtil.isFastClick()) return;
                int mItemType = mCarRentalAdapter.getData().get(position).getItemType();
                // Item types 0 and 1 open the detail screen by car-rental id; every other type is
                // treated as an ad and redirected through its invoke URL.
                if (mItemType == 0 || mItemType == 1) {
                    CarRentalDetailsActivity.invoke(mCarRentalAdapter.getData().get(position).getCarRentalId());
                } else {
                    AdIntentUtil.toRedirect(mCarRentalAdapter.getData().get(position).getInvokeUrl());
                }
            }
        });
    }


    @Override
    public void initView() {
        // Assumes arguments exist, which holds when the fragment comes from newInstance.
        mTagId = getArguments().getString("tagId");
        filterId = mTagId;
        boolean mIsShowFilter = getArguments().getBoolean("isShowFilter");
        mKeyWord = getArguments().getString("keyWord");
        mIsLoadSecond = getArguments().getBoolean("isLoadSecond");


        mLl_filter = view.findViewById(R.id.ll_filter);
        // The filter tab row and the chip row are both shown or hidden by the same isShowFilter
        // flag.
        mLl_filter.setVisibility(mIsShowFilter ? View.VISIBLE : View.GONE);
        RecyclerView mFilterRecyclerView = view.findViewById(R.id.filter_recyclerView);
        mFilterRecyclerView.setVisibility(mIsShowFilter ? View.VISIBLE : View.GONE);
        mFilterAdapter = new IdleFilterAdapter();
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mFilterRecyclerView.setAdapter(mFilterAdapter);

        recyclerView = view.findViewById(R.id.recyclerView);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mTv_region_selection = view.findViewById(R.id.tv_region_selection);
        mTv_region_selection.setOnClickListener(new ClickProxy(this));

        mTv_rent = view.findViewById(R.id.tv_rent);
        mTv_rent.setOnClickListener(new ClickProxy(this));

        mTv_use = view.findViewById(R.id.tv_use);
        mTv_use.setOnClickListener(new ClickProxy(this));

        mTv_brand = view.findViewById(R.id.tv_brand);
        mTv_brand.setOnClickListener(new ClickProxy(this));

        mTv_energyType = view.findViewById(R.id.tv_energyType);
        mTv_energyType.setOnClickListener(new ClickProxy(this));

        // Both managers are created once and swapped by changeView, so each keeps its own scroll
        // state between switches.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the staggered grid does not move items between columns to fill
        // gaps after scrolling.
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mCarRentalAdapter = new CarRentalAdapter(resultList);
        mCarRentalAdapter.setType(viewType);
        // The viewType parameter here is the adapter item type and shadows the field; types above
        // 1 take both spans, others take one.
        mCarRentalAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return viewType > 1 ? 2 : 1;
            }
        });
        recyclerView.setAdapter(mCarRentalAdapter);

        // Starts in list mode, matching the initial viewType of 1.
        recyclerView.setLayoutManager(linearLayoutManager);

        // When a row holding the currently playing video is detached and that player is not
        // fullscreen, every video is released so nothing keeps playing off screen; fullscreen
        // playback is left running.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling stops in list mode, the visible range from
                // linearLayoutManager is handed to AutoPlayUtils to pick a video. In grid mode
                // that manager is not attached, so its positions would not describe the screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewType == 1)
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement in list mode asks AutoPlayUtils to release videos for the
                // visible range, passing 0.2f.
                if (dy != 0 && viewType == 1)
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), .2f);
            }
        });
    }

    /**
     * Called with the toggle icon, which is given the opposite mode's image. The first visible
     * position is read from the manager being replaced before the swap. For example, list mode
     * with item 7 at the top switches to the grid scrolled to 7.
     */
    public void changeView(ImageView iv_changeView) {
        mChange = !mChange;
        if (mChange) {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            iv_changeView.setBackgroundResource(R.mipmap.ic_change_list);
            viewType = 0;
            mCarRentalAdapter.setType(viewType);
        } else {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            int[] mFirstVisibleItemPositions = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            // The staggered manager returns one position per span (two here); the first column's
            // value is used.
            firstItemPosition = mFirstVisibleItemPositions[0];
            recyclerView.setLayoutManager(linearLayoutManager);
            iv_changeView.setBackgroundResource(R.mipmap.ic_change_palace);
            viewType = 1;
            mCarRentalAdapter.setType(viewType);
        }
        // Must follow the viewType update so that release items get the new mode's field type
        // before the full rebind.
        assignment(mCarRentalAdapter.getData());
        mCarRentalAdapter.notifyDataSetChanged();
        if (mChange) {
            mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
        } else {
            linearLayoutManager.scrollToPosition(firstItemPosition);
        }
    }

    /**
     * releaseData items get the current viewType (0 or 1). adData items whose source is adCompany
     * get 2, 3 or 4 by ad type. Other sources, or an unmatched ad type, keep their field type. An
     * item with any other dataType stops the loop, leaving it and every later item unstamped.
     */
    public void assignment(List<CarRentalBean.ResultListDTO> mData) {
        for (CarRentalBean.ResultListDTO mDataBean : mData) {
            if (mDataBean.getDataType().equals("releaseData")) {
                mDataBean.setFieldType(viewType);
            } else if (mDataBean.getDataType().equals("adData") && !TextUtils.isEmpty(mDataBean.getAdSource())) {
                if ("adCompany".equals(mDataBean.getAdSource())) {
                    switch (mDataBean.getAdType()) {
                        case "adPic":
                            mDataBean.setFieldType(2);
                            break;
                        case "adGif":
                            mDataBean.setFieldType(3);
                            break;
                        case "adVideo":
                            mDataBean.setFieldType(4);
                            break;
                    }
                }
            } else {
                // This break leaves the for loop itself, not a switch.
                break;
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_car_rental_recommend;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_rent) {
            // The price popup is built anew on every tap, unlike the use and energy popups, which
            // are cached.
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            builder.atView(mLl_filter);
            builder.setPopupCallback(new SimpleCallback() {
                @Override
                public void beforeShow(BasePopupView popupView) {
                    mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                    mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    // On close, an empty price leaves the price tab grey and turns the reset tab
                    // red; a set price keeps the price tab red and greys the reset tab.
                    if (TextUtils.isEmpty(mContent)) {
                        mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                        mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                    } else {
                        mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                    }
                }
            });
            final ScopePopup mScopePopup = new ScopePopup(mActivity);
            builder.asCustom(mScopePopup);
            // The range listener is attached after toggle; the callback only fires once a range is
            // chosen.
            mScopePopup.toggle();

            //区间选择回调
            mScopePopup.setOnCallBackListener(new ScopePopup.OnCallBackListener() {
                @Override
                public void scopeValue(String minStr, String maxStr) {
                    // Both bounds empty clears the range and restores the label. Otherwise the
                    // label is "min-max" cut to 5 characters plus an ellipsis: min "100" and max
                    // "2000" give "100-2000", shown as "100-2…". A single bound such as min "50"
                    // gives "50-".
                    if (TextUtils.isEmpty(minStr) && TextUtils.isEmpty(maxStr)) {
                        mPriceRangeMax = "";
                        mPriceRangeMin = "";
                        mContent = "";
                        mTv_rent.setText(getString(R.string.price));
                    } else {
                        mPriceRangeMax = maxStr;
                        mPriceRangeMin = minStr;
                        mContent = minStr + "-" + maxStr;
                        if (mContent.length() > 5) {
                            mTv_rent.setText(mContent.substring(0, 5) + "…");
                        } else {
                            mTv_rent.setText(mContent);
                        }
                    }
                    page = 1;
                    loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);

                }
            });
        } else if (id == R.id.tv_use) { //用途
            // Built only when no cached instance exists, that is on the first tap or after the
            // reset tab.
            if (mCarRentUseRangePopupView == null) {
                XPopup.Builder builder = new XPopup.Builder(mActivity);
                builder.atView(mLl_filter);
                builder.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        mTv_use.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_use.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (TextUtils.isEmpty(mBrandContent)) {
                            mTv_use.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_use.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        } else {
                            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_use.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                            mTv_use.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                        }

                    }
                });
                CarRentUseRangePopupView mShadowPopupView = new CarRentUseRangePopupView(mActivity);
                builder.asCustom(mShadowPopupView);
                mCarRentUseRangePopupView = mShadowPopupView;
            }
            mCarRentUseRangePopupView.toggle();
            // The listener is replaced on every tap, so only the latest one is active.
            mCarRentUseRangePopupView.setmCustomPartShadowPopupViewListener(new CustomPopupViewListener() {
                @Override
                public void selectItem(LandPriceRangeBean item) {
                    // A selected item sets the purpose id and label (same 5-character cut as the
                    // price tab); deselecting clears both and restores the default label.
                    if (item.isSelected()) {
                        mPurposeId = item.getId();
                        mBrandContent = item.getName();
                        if (mBrandContent.length() > 5) {
                            mTv_use.setText(mBrandContent.substring(0, 5) + "…");
                        } else {
                            mTv_use.setText(mBrandContent);
                        }
                    } else {
                        mPurposeId = "";
                        mBrandContent = "";
                        mTv_use.setText(getString(R.string.car_use));
                    }

                    page = 1;
                    loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);
                }
            });
        } else if (id == R.id.tv_region_selection) { //重置
            // Clears every filter value except filterId and the keyword, drops the cached popups,
            // restores all tab labels and colours, marks the reset tab red and reloads page 1.
            mPriceRangeMax = "";
            mPriceRangeMin = "";
            mContent = "";
            mContentName = "";
            mBrandContent = "";
            mBrandId = "";
            mPurposeId = "";
            energyId = "";
            // Nulling the cached popups makes the next tap on use or energy build a new instance.
            popupView = null;
            mEnergyPopupView = null;
            mCarRentUseRangePopupView = null;
            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_rent.setText(getString(R.string.price));

            mTv_use.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_use.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_use.setText(getString(R.string.car_use));

            mTv_brand.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_brand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_brand.setText(getString(R.string.car_brand));

            mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_energyType.setText(getString(R.string.energy_type));

            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));

            page = 1;
            loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);

        } else if (id == R.id.tv_brand) { //品牌
            // Brand is picked in another screen; request code 666 is what onActivityResult
            // matches, and the type extra 0 goes along with the request.
            Intent intent = new Intent(mActivity, ChooseBrandActivity.class);
            //这里表示进行租赁汽车品牌选择.
            intent.putExtra("type", 0);
            startActivityForResult(intent, 666);

        } else if (id == R.id.tv_energyType) {
            // Built only when no cached instance exists, that is on the first tap or after the
            // reset tab.
            if (null == mEnergyPopupView) {
                XPopup.Builder builder = new XPopup.Builder(mActivity);
                builder.atView(mLl_filter);
                builder.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Unlike the price and use tabs, an empty energy choice here leaves the
                        // reset tab colour as it is.
                        if (TextUtils.isEmpty(mContentName)) {
                            mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                        } else {
                            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                            mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                        }

                    }
                });


                EnergyPopupView energyPopupView = new EnergyPopupView(mActivity);
                builder.asCustom(energyPopupView);
                mEnergyPopupView = energyPopupView;
            }
            mEnergyPopupView.toggle();

            mEnergyPopupView.setEnergyPopupViewListener(new EnergyPopupView.EnergyPopupViewListener() {
                @Override
                public void selectItem(LandDealTagsBean bean) {
                    // Selecting styles the energy tab red at once; deselecting clears the id and
                    // name and restores the default label.
                    if (bean.isSelect()) {
                        mContentName = bean.getName();
                        energyId = bean.getId();
                        mTv_energyType.setText(bean.getName());
                        mTv_energyType.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_energyType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);

                    } else {
                        energyId = "";
                        mContentName = "";
                        mTv_energyType.setText(getString(R.string.energy_type));
                    }
                    page = 1;
                    loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode == RESULT_OK
        if (requestCode == 666 && resultCode == Activity.RESULT_OK && null != data) {
            mBrandId = data.getStringExtra("brandId");
            String brandName = data.getStringExtra("brandName");
            mTv_brand.setText(brandName);
            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_brand.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
            mTv_brand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);

            page = 1;
            loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);

        } else if (requestCode == 666 && resultCode == 111 && null != data) {
            mBrandId = data.getStringExtra("brandId");
            String brandName = data.getStringExtra("brandName");
            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_brand.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
            mTv_brand.setText(brandName);
            mTv_brand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            page = 1;
            loadCarRentData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mBrandId, mPurposeId, energyId);

        }
    }


    //获取租车数据.
    private void loadCarRentData(String keyWords, String tagId, String labelIds, String priceMin, String priceMax,
                                 String brandId, String purpose, String energyId) {
        // The request body is built inside getObservable, so it reads page and pageSize at request
        // time. labelIds is null at every call in this class, and the literal arguments 0, null
        // and 1 are passed unchanged.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CarRentalBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CarRentalBean>> getObservable() {
                RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.searchCarRentalByTerms(keyWords, tagId, labelIds, priceMin, priceMax,
                        brandId, purpose, 0, page, pageSize, energyId, null, 1));
                return ApiUtils.getApiService().searchCarRentalByTerms(params);
            }
        }, new RequestUtil.OnSuccessListener<CarRentalBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CarRentalBean> CarRentalBeanBaseListResult) {
                CarRentalBean result = CarRentalBeanBaseListResult.customData;
                if (null != result) {
                    List<CarRentalBean.ResultListDTO> mList = result.getResultList();
                    // For example, a page of 7 items marks the list as having no more data, so
                    // load-more stops.
                    if (mList.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }

                    mRefreshLayout.finishRefresh();

                    // isLoad is set only by load-more, so that path appends the new page while
                    // refreshes and filter changes clear the list first; isLoad is cleared on
                    // every response, including empty results and failures.
                    if (isLoad) {
                        isLoad = false;
                    } else {
                        resultList.clear();
                    }

                    // Runs in both cases; only whether resultList was cleared first differs.
                    addAds(mList);

                } else {
                    // A null payload clears isLoad. On page 1 it empties the adapter and shows the
                    // empty view; on later pages the items already shown stay.
                    isLoad = false;
                    if (page == 1) {
                        mCarRentalAdapter.setList(null);
                        mCarRentalAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                }

                // Called again outside the branches, so both indicators stop whichever branch ran.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String errorMsg) {
                // Only a failed load-more rolls back page. A failed refresh or filter request
                // leaves page at 1 and the current list as it was.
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
