/*
 * Shows a paged list of land deals mixed with ad entries, with price and size range filters, and
 * switches it between a one-column list and a two-column staggered grid. Every load (first load,
 * pull to refresh, load more and each filter change) goes through loadLandData, which requests the
 * current page with the stored keyword, tag and ranges. A successful response passes through
 * addAds, where assignment sets each item's field type before it reaches the adapter. The page and
 * isLoad fields decide whether a response replaces or extends the list. viewType sets the field
 * type of ordinary items and turns video autoplay on or off. initView must run before
 * initListener, changeView or any load, because they use the adapter, the layout managers and the
 * views it looks up.
 */
package com.normeto.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.LandRentDetailsActivity;
import com.normeto.app.adapter.LandRentAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.LandRentBean;
import com.normeto.app.popup.ScopePopup;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe: 地产
 */
public class LandRecommendFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView landRecyclerView;
    /**
     * One-based page number sent with each request; reset to 1 by refresh and filter changes,
     * raised by load more.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True only while a load more is in flight; tells the success handler to append instead of
     * clearing the list first.
     */
    private boolean isLoad = false;
    private String mTagId;
    private String mKeyWord;
    private ImageView mIv_region_selection, mIv_rent, mIv_bedroom;

    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    private TextView mTv_region_selection, mTv_rent, mTv_bedroom;

    private String mSizeRangeMin;
    private String mContent;
    private String mAreaContent;
    private String mPriceRangeMin;
    private String mPriceRangeMax;
    private String mSizeRangeMax;
    private LandRentAdapter mRentAdapter;
    private List<LandRentBean.ResultListDTO> resultList = new ArrayList<>();
    private LinearLayout mLl_filter;
    /**
     * Current layout mode as passed to the adapter: 1 for the linear list, 0 for the staggered
     * grid; also the field type given to ordinary items.
     */
    private int viewType = 1;
    /**
     * True while the grid is shown; flipped by each changeView call.
     */
    boolean mChange = false;

    /**
     * Builds the fragment with its arguments; the three keys are read back in initView, and
     * isShowFilter false hides the whole filter bar.
     */
    public static LandRecommendFragment newInstance(String tagId, boolean isShowFilter, String keyword) {
        LandRecommendFragment fragment = new LandRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putBoolean("isShowFilter", isShowFilter);
        bundle.putString("keyWord", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the field type on each item in place; the list itself is not reordered or filtered.
     * Ordinary "releaseData" items take the current viewType. "adData" items from source
     * "adCompany" map adVideo to 4, adGif to 3 and adPic to 2. Ads from other sources, or with
     * other ad types, keep whatever field type they already had.
     */
    public void assignment(List<LandRentBean.ResultListDTO> logicBeans) {
        for (LandRentBean.ResultListDTO logicBean : logicBeans) {
            if (logicBean.getDataType().equals("releaseData")) {//动态
                logicBean.setFieldType(viewType);
            } else if (logicBean.getDataType().equals("adData")) {//设置广告类型
                if (TextUtils.isEmpty(logicBean.getAdSource())) {
                    // An ad with no source is skipped; the items after it still get their field
                    // type.
                    continue;
                }
                switch (logicBean.getAdSource()) {
                    case "adCompany":/*广告公司*/
                        switch (logicBean.getAdType()) {
                            case "adVideo"://视频
                                logicBean.setFieldType(4);
                                break;
                            case "adGif"://gif图片
                                logicBean.setFieldType(3);
                                break;
                            case "adPic"://普通图片
                                logicBean.setFieldType(2);
                                break;
                            default:
                                break;
                        }
                        //还有跳转页面类型没处理 1.webView 2.跳转原生列表 3.跳转原生详情
                        break;
                    default:
                        break;
                }
            }
        }
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_land_recommend;
    }

    /**
     * Tags the new items before appending them, so the adapter never sees an item whose field type
     * has not been assigned; then redraws the whole list.
     */
    public void addAds(List<LandRentBean.ResultListDTO> list) {
        assignment(list);
        resultList.addAll(list);
        mRentAdapter.notifyDataSetChanged();
    }

    /**
     * Position of the first visible item, recorded just before a layout switch and restored right
     * after it.
     */
    int firstItemPosition;

    /*
     * 切换列表
     * */
    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public void changeView(ImageView view) {
        // The assignment flips mChange and the if tests the new value, so odd calls enter grid
        // mode and even calls return to the list.
        if (mChange = !mChange) {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
            // Read from the manager being left, before it is swapped out, so the same item stays
            // in view; for example, if item 7 is first in the list, the grid scrolls to 7.
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            landRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            viewType = 0;
            mRentAdapter.setType(0);
        } else {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            // The staggered manager gives one first-visible position per span; only the first
            // span's value is used.
            firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            landRecyclerView.setLayoutManager(linearLayoutManager);
            view.setBackgroundResource(R.mipmap.ic_change_list);
            view.setBackgroundResource(R.mipmap.ic_change_palace);
            viewType = 1;
            mRentAdapter.setType(1);
        }
        // Ordinary items must be retagged with the new viewType so they render in the new layout;
        // ad items keep their ad field types.
        assignment(mRentAdapter.getData());
        //刷新数据
        mRentAdapter.notifyDataSetChanged();
        // RecyclerView滑动到指定位置
        if (mChange) {
            mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
        } else {
            linearLayoutManager.scrollToPosition(firstItemPosition);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Arguments are always set by newInstance; the keyword and tag are kept for every later
        // request.
        mTagId = getArguments().getString("tagId");
        boolean isShowFilter = getArguments().getBoolean("isShowFilter");
        mKeyWord = getArguments().getString("keyWord");
        mLl_filter = view.findViewById(R.id.ll_filter);
        mLl_filter.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        mRefreshLayout = view.findViewById(R.id.recommend_refreshLayout);
        landRecyclerView = view.findViewById(R.id.recommend_landRecyclerView);
        view.findViewById(R.id.ll_region_selection).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.ll_rent).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.ll_bedroom).setOnClickListener(new ClickProxy(this));

        mTv_region_selection = view.findViewById(R.id.tv_region_selection);
        mIv_region_selection = view.findViewById(R.id.iv_region_selection);

        mTv_rent = view.findViewById(R.id.tv_rent);
        mTv_bedroom = view.findViewById(R.id.tv_bedroom);
        mIv_rent = view.findViewById(R.id.iv_rent);
        mIv_bedroom = view.findViewById(R.id.iv_bedroom);

        linearLayoutManager = new LinearLayoutManager(getContext());
        // Two vertical columns for grid mode; the list starts on the linear manager below.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //优化交错瀑布流效果
        mStaggeredGridLayoutManager.invalidateSpanAssignments();
        mRentAdapter = new LandRentAdapter(resultList);
        mRentAdapter.setType(viewType);
        // Item view types above 1 take two spans and all others take one.
        mRentAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            if (viewType > 1) {
                return 2;
            } else {
                return 1;
            }
        });
        landRecyclerView.setAdapter(mRentAdapter);
        landRecyclerView.setLayoutManager(linearLayoutManager);
        landRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a row holding the player that is currently playing leaves the screen, every
                // video is released, unless that player is in full screen.
                Jzvd jzVideo = view.findViewById(R.id.jz_video);
                if (jzVideo != null && Jzvd.CURRENT_JZVD != null && jzVideo.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        //当列表播放视频第几项，滑动列表时需要对播放视频进行页面滑动监听，自动播放视频
        landRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs only in list mode, once scrolling stops, over the visible range of
                // the linear manager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (viewType == 1) {
                        AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement in list mode asks AutoPlayUtils to release videos for the
                // visible range, passing 0.2f.
                if (dy != 0) {
                    if (viewType == 1) {
                        AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), 0.2f);
                    }
                }
            }
        });
    }


    @Override
    public void initListener() {
        mRentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click is handled only when SystemUtil.isFastClick() returns true.
                if (SystemUtil.isFastClick()) {
                    // Only items of type 0 or 1 respond to a click; every other item type is
                    // ignored here.
                    if (mRentAdapter.getData().get(position).getItemType()!= 1&& mRentAdapter.getData().get(position).getItemType() != 0){
                        return;
                    }
                    if (mRentAdapter.getData().get(position).getItemType() == 0||mRentAdapter.getData().get(position).getItemType() == 1) {
                        // Opens the detail screen for the deal with the item's land deal id.
                        LandRentDetailsActivity.invoke(mRentAdapter.getData().get(position).getLandDealId());
                    } else {
                        AdIntentUtil.toRedirect(mRentAdapter.getData().get(position).getInvokeUrl());
                    }
                }
            }
        });
        //刷新加载
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Leaves isLoad false, so the success handler clears the list and shows page 1 again.
            page = 1;
            initData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, and the failure handler lowers it again if
            // the request fails.
            page++;
            isLoad = true;
            initData();
        });
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Region selection clears both the price and the size filter, resets their labels to
        // defaults and highlights the region tab, then reloads page 1 with only keyword and tag.
        if (v.getId() == R.id.ll_region_selection) {
            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mIv_rent.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_gray_bottom));
            mTv_rent.setText(getString(R.string.text_rent));
            // Empty strings rather than null, so the TextUtils.isEmpty checks in the popup
            // callbacks treat the filters as unset.
            mPriceRangeMin = mPriceRangeMax = mSizeRangeMin = mSizeRangeMax = mContent = mAreaContent = "";

            mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mIv_bedroom.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_gray_bottom));
            mTv_bedroom.setText(getString(R.string.area));

            mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
            mIv_region_selection.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_red_bottom));
            page = 1;
            loadLandData(mKeyWord, mTagId, null, mPriceRangeMin, mPriceRangeMax, mSizeRangeMin, mSizeRangeMax);
        } else if (v.getId() == R.id.ll_rent) {
            // A new range popup is built on each tap, anchored under the filter bar; its callbacks
            // colour the rent tab.
            BasePopupView popupView = new XPopup.Builder(mActivity)
                    .atView(mLl_filter)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            // While the popup is open, the rent tab is red with an up arrow.
                            mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                            mIv_rent.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_red_top));
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // On close, the tab stays red only if a price range is stored; a
                            // stored range also turns the region tab grey.
                            if (TextUtils.isEmpty(mContent)) {
                                mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                                mIv_rent.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_gray_bottom));
                            } else {
                                mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                                mIv_region_selection.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_gray_bottom));
                                mTv_rent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                                mIv_rent.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_red_bottom));
                            }
                        }
                    })
                    .asCustom(new ScopePopup(mActivity));

            // toggle shows the popup; the value listener is attached right after and fires when
            // the user confirms a range.
            popupView.toggle();
            ScopePopup scopePopup = (ScopePopup) popupView;
            scopePopup.setOnCallBackListener(new ScopePopup.OnCallBackListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void scopeValue(String min, String max) {
                    // Both bounds empty clears the price filter; if only one bound is given, both
                    // are stored as they are.
                    if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                        mPriceRangeMax = "";
                        mPriceRangeMin = "";
                        mContent = "";
                        mTv_rent.setText(getString(R.string.text_rent));
                    } else {
                        mPriceRangeMax = max;
                        mPriceRangeMin = min;
                        // Label text is "min-max", cut to five characters plus an ellipsis: "1000"
                        // and "5000" give "1000-5000", shown as "1000-…"; an empty min with max
                        // "300" gives "-300", shown in full.
                        mContent = min + "-" + max;

                        if (mContent.length() > 5) {
                            mTv_rent.setText(mContent.substring(0, 5) + "…");
                        } else {
                            mTv_rent.setText(mContent);
                        }
                    }
                    // Any confirmed change restarts at page 1 and keeps the current size filter.
                    page = 1;
                    loadLandData(mKeyWord, mTagId, null, mPriceRangeMin, mPriceRangeMax, mSizeRangeMin, mSizeRangeMax);
                }
            });
        } else if (v.getId() == R.id.ll_bedroom) {
            // Same flow as the rent popup, but it writes the size range and mAreaContent and
            // colours the area tab.
            BasePopupView popupView = new XPopup.Builder(mActivity)
                    .atView(mLl_filter)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                            mIv_bedroom.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_red_top));
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            if (TextUtils.isEmpty(mAreaContent)) {
                                mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                                mIv_bedroom.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_gray_bottom));
                            } else {
                                mTv_region_selection.setTextColor(ContextCompat.getColor(mActivity, R.color.color_hint_6));
                                mIv_region_selection.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_gray_bottom));
                                mTv_bedroom.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red1));
                                mIv_bedroom.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_red_bottom));
                            }
                        }
                    })
                    .asCustom(new ScopePopup(mActivity));

            popupView.toggle();
            ScopePopup scopePopup = (ScopePopup) popupView;
            scopePopup.setOnCallBackListener(new ScopePopup.OnCallBackListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void scopeValue(String min, String max) {
                    // Both bounds empty clears the size filter and restores the default area
                    // label.
                    if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                        mSizeRangeMax = "";
                        mSizeRangeMin = "";
                        mAreaContent = "";
                        mTv_bedroom.setText(getString(R.string.area));
                    } else {
                        mSizeRangeMax = max;
                        mSizeRangeMin = min;
                        // Built and cut the same way as the rent label: "50" and "120" give
                        // "50-120", shown as "50-12…".
                        mAreaContent = min + "-" + max;
                        if (mAreaContent.length() > 5) {
                            mTv_bedroom.setText(mAreaContent.substring(0, 5) + "…");
                        } else {
                            mTv_bedroom.setText(mAreaContent);
                        }
                    }
                    // Restarts at page 1 and keeps the current price filter.
                    page = 1;
                    loadLandData(mKeyWord, mTagId, null, mPriceRangeMin, mPriceRangeMax, mSizeRangeMin, mSizeRangeMax);
                }
            });
        }

    }


    /**
     * Sends the search request and applies the result to the list and to the refresh indicators.
     */
    private void loadLandData(String keyWords, String tagId, String labelIds, String priceRangeMin, String priceRangeMax, String sizeRangeMin, String sizeRangeMax) {
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<LandRentBean>() {
            @Override
            public Observable<? extends BaseResult<? extends LandRentBean>> getObservable() {
                // Runs when the request is built, so it reads the page field at that moment; the
                // literal 10 is the page size and matches pageSize.
                String paramMap = RequestParamsUtils.searchLandDeal(keyWords, tagId, labelIds, priceRangeMin, priceRangeMax, sizeRangeMin, sizeRangeMax, 0, page, 10, null, 1);
                RequestBody body = BaseRequestParams.hashMapParam(paramMap);
                return ApiUtils.getApiService().searchLandDeal(body);
            }
        }, new RequestUtil.OnSuccessListener<LandRentBean>() {
            @Override
            public void onSuccess(BaseResult<? extends LandRentBean> result) {
                LandRentBean customData = result.customData;
                if (customData != null) {
                    List<LandRentBean.ResultListDTO> entity = customData.getResultList();
                    // A page shorter than pageSize marks the end: 7 items stop further load more,
                    // while exactly 10 leaves it enabled.
                    if (entity.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    // A load more appends and clears the flag; refreshes, first loads and filter
                    // changes clear the list before the new items are added.
                    if (isLoad) {
                        isLoad = false;
                    } else {
                        resultList.clear();
                    }
                    addAds(entity);
                } else {
                    // With no data on page 1 the adapter is emptied and shows the empty layout; on
                    // later pages the list is left as it is.
                    if (page == 1) {
                        mRentAdapter.setList(null);
                        mRentAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                }
                // Both indicators are finished again on every success, whichever branch ran.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // On failure the indicators are stopped, and a load more's flag and page number
                // are rolled back, so the next load more asks for the page that failed again.
                if (isLoad) {
                    isLoad = false;
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void initData() {
        // Loads the current page with every stored filter; the refresh and load-more handlers call
        // this after adjusting page.
        loadLandData(mKeyWord, mTagId, null, mPriceRangeMin, mPriceRangeMax, mSizeRangeMin, mSizeRangeMax);
    }
}
