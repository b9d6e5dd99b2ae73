/*
 * Shows a paged list of second-hand items with ads mixed in, inside a pull-to-refresh layout,
 * filtered by keyword, tag, sub-tag, price range and quality. The list can switch between a
 * single-column view that auto-plays videos and a two-column staggered grid. initView reads the
 * newInstance arguments and builds the adapters and layout managers, which must exist before
 * initListener attaches listeners to them and initData sends the first requests. Every search goes
 * through loadIdleData, which reads the shared filter fields and the page counter; filter changes
 * and refresh restart at page 1 and replace the list, while load-more appends. Before items are
 * added, assignment gives each one a field type from the current view mode or its ad kind.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.IdleActivity;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.adapter.IdleFilterAdapter;
import com.normeto.app.adapter.IdleRecommendAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.IdleFilterBean;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.popup.ScopePopup;
import com.normeto.app.popup.SecondHandPopupView;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * onClick handles the three filter-bar labels: the price popup, the quality popup and the reset
 * label.
 */
public class IdleRecommendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Label colours show which filter is active: the region label turns red when both filters are
     * cleared and grey when a popup value is chosen.
     */
    private TextView mTv_region_selection, mTv_old_news, mTv_rent;

    /**
     * Cached so repeated taps toggle the same quality popup; the reset branch sets it to null, so
     * the next tap builds a new one.
     */
    private SecondHandPopupView secondHandPopupView;
    /**
     * Quality id sent as the search's quality argument; null before any choice and "" once
     * cleared.
     */
    private String mQuality;
    /**
     * filterId is the tag actually searched: it starts equal to mTagId, becomes a selected
     * sub-tag's id, and falls back to mTagId when that sub-tag is unselected.
     */
    private String filterId, mTagId;

    private IdleFilterAdapter mFilterAdapter;
    private IdleRecommendAdapter mRecommendAdapter;

    private RecyclerView mRecyclerView;

    /**
     * One-based page sent with every search; set to 1 by each filter change and refresh, raised by
     * load-more and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * A response with fewer than this many items marks the last page.
     */
    private final int pageSize = 10;

    /**
     * tagId seeds both tag fields, isShowFilter sets the sub-tag strip's visibility, keyWord goes
     * into every search, and isLoadSecond decides whether initData fetches sub-tags.
     */
    public static IdleRecommendFragment newInstance(String tagId, boolean isShowFilter, String keyWord, boolean isLoadSecond) {
        IdleRecommendFragment mIdleFragment = new IdleRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putBoolean("isShowFilter", isShowFilter);
        bundle.putBoolean("isLoadSecond", isLoadSecond);
        bundle.putString("keyWord", keyWord);
        mIdleFragment.setArguments(bundle);
        return mIdleFragment;
    }

    private boolean mIsLoadSecond;

    private String mKeyWord;

    @Override
    public void initData() {
        // The first search has no price or quality yet and runs on page 1 with the argument
        // keyword and tag.
        loadIdleData(mKeyWord, filterId, null, null, null, null);
        if (mIsLoadSecond) {
            // Sub-tags are requested for mTagId, the argument tag, so the strip always lists the
            // children of the original tag and never of a selected sub-tag.
            RequestUtil.request(mActivity, false, false,
                    new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                        @Override
                        public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getUnusedItemSecondTags(LanguageInfo.getLanguageId(), mTagId));
                            return ApiUtils.getApiService().getUnusedItemSecondTags(body);
                        }
                    }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                        @Override
                        public void onSuccess(BaseResult<? extends List<SecondTagsBean>> result) {
                            List<SecondTagsBean> secondTagsBean = result.customData;
                            // Null customData leaves the strip as it was; otherwise the returned
                            // list replaces the adapter's data.
                            if (secondTagsBean != null) {
                                mFilterAdapter.setList(secondTagsBean);
                            }
                        }
                    });
        }
    }

    @Override
    public void initListener() {
        //filter
        mFilterAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read before changePosition runs and its selected flag is then
                // flipped, so a second tap on the same sub-tag unselects it.
                SecondTagsBean item = mFilterAdapter.getData().get(position);
                mFilterAdapter.changePosition(position);

                item.setSelected(!item.isSelected());
                mFilterAdapter.notifyDataSetChanged();
                // Example: with argument tag T, tapping sub-tag S searches S; tapping S again
                // searches T.
                if (item.isSelected()) {
                    filterId = item.getId();
                } else {
                    filterId = mTagId;
                }
                // This resets page to 1, like the price and quality filters, so the new tag is
                // fetched from its first page.
                page = 1;
                loadIdleData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mQuality);
            }
        });

        //refresh
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // isLoad stays false here, so onSuccess clears the old items before adding page 1.
                page = 1;
                loadIdleData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mQuality);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page is incremented before the request is built, and getObservable reads the
                // field when it runs. If the request fails, page is stepped back.
                page++;
                // Marks this response as an append, so onSuccess keeps the loaded items and
                // onFailure knows to step page back.
                isLoad = true;
                loadIdleData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mQuality);
            }
        });

        //recyclerView
        mRecommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // isFastClick returning false drops a quick repeated tap.
                if (!SystemUtil.isFastClick()) return;

                int itemType = mRecommendAdapter.getData().get(position).getItemType();
                // Types 0 and 1 open the details screen by unused item id; every other type hands
                // its invoke URL to AdIntentUtil.
                if (itemType == 0 || itemType == 1) {
                    IdleRecommendDetailsActivity.invoke(mRecommendAdapter.getData().get(position).getUnusedItemId());
                } else {
                    AdIntentUtil.toRedirect(mRecommendAdapter.getData().get(position).getInvokeUrl());
                }
            }
        });

        //add shopping
        mRecommendAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the add_shopping child view reacts; without a login token the login screen
                // opens and no request is sent.
                if (view.getId() == R.id.add_shopping) {
                    if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                        com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                        return;
                    }
                    // The cast requires every adapter item to be a ResultListDTO.
                    IdleFilterBean.ResultListDTO resultListDTO = (IdleFilterBean.ResultListDTO) adapter.getData().get(position);
                    RequestUtil.request(mActivity, false, false,
                            new RequestUtil.ObservableProvider<Object>() {
                                @Override
                                public Observable<? extends BaseResult<? extends Object>> getObservable() {
                                    // The cart request carries the user id, the item id, a fixed 4
                                    // and the item's money unit flag.
                                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.addIdleShoppingCart(LoginInfoUtil.getUid(),
                                            resultListDTO.getUnusedItemId(), 4, resultListDTO.getMoneyUnitFlag()));
                                    return ApiUtils.getApiService().addIdleShoppingCart(body);
                                }
                            }, new RequestUtil.OnSuccessListener<Object>() {
                                @Override
                                public void onSuccess(BaseResult<? extends Object> result) {
                                    ((IdleActivity) getActivity()).initShoppingCount();
                                    ToastUtils.showShort(getString(R.string.added_cart));
                                }
                            });
                }
            }
        });
    }

    @Override
    public void initView() {
        // Both tag fields start from the same argument; only filterId changes later.
        filterId = mTagId = getArguments().getString("tagId");
        boolean isShowFilter = getArguments().getBoolean("isShowFilter");
        mIsLoadSecond = getArguments().getBoolean("isLoadSecond");
        mKeyWord = getArguments().getString("keyWord");

        //filter
        RecyclerView filterRecyclerView = view.findViewById(R.id.filter_recyclerView);
        filterRecyclerView.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        mFilterAdapter = new IdleFilterAdapter();
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mFilterAdapter);

        //refresh
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        //recyclerView
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Both layout managers are built once here and swapped by changeView, which keeps each
        // one's instance for saving and restoring the scroll position.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the staggered grid does not move items to close gaps between its
        // two columns.
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecommendAdapter = new IdleRecommendAdapter(resultList, false);
        mRecommendAdapter.setType(viewType);
        // Items whose view type is above 1 take two spans; all others take one.
        mRecommendAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return viewType > 1 ? 2 : 1;
            }
        });
        mRecyclerView.setAdapter(mRecommendAdapter);
        // The list manager is attached first, matching viewType 1 and mChange false.
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //view click
        mTv_region_selection = view.findViewById(R.id.tv_region_selection);
        // Each label is wrapped in a ClickProxy built on this fragment; onClick below tells the
        // labels apart by id.
        mTv_region_selection.setOnClickListener(new ClickProxy(this));
        mTv_rent = view.findViewById(R.id.tv_rent);
        mTv_rent.setOnClickListener(new ClickProxy(this));
        mTv_old_news = view.findViewById(R.id.tv_old_news);
        mTv_old_news.setOnClickListener(new ClickProxy(this));

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a row whose player holds the URL now playing scrolls out, all videos are
                // released unless that player is fullscreen, so playback does not continue off
                // screen.
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play runs only in list mode and only once scrolling stops, over the range
                // the linear manager reports as visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewType == 1) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(),
                            linearLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement in list mode passes the visible range and the 0.2
                // threshold to the release helper.
                if (dy != 0 && viewType == 1) {
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(),
                            linearLayoutManager.findLastVisibleItemPosition(),
                            (float) 0.2);// 当显示的item消失超过百分之多少去释放视频资源
                }
            }
        });
    }

    /**
     * First visible position saved before the layout manager is swapped and scrolled back to
     * afterwards.
     */
    int firstItemPosition;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Toggles mChange, with true meaning grid. Example: in list mode with item 7 at the top, the
     * first call saves 7, attaches the staggered manager, sets viewType 0, retypes the loaded
     * items and scrolls the grid to 7.
     */
    public void changeView(ImageView img) {
        // The assignment flips mChange and tests its new value in the same step.
        if (mChange = !mChange) {
            mRefreshLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            img.setBackgroundResource(R.mipmap.ic_change_list);
            viewType = 0;
            mRecommendAdapter.setType(0);
        } else {
            mRefreshLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            // The staggered manager reports one first-visible position per column, two here, and
            // only the first column's is used.
            int[] firstItemPositions = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            firstItemPosition = firstItemPositions[0];
            mRecyclerView.setLayoutManager(linearLayoutManager);
            img.setBackgroundResource(R.mipmap.ic_change_palace);
            viewType = 1;
            mRecommendAdapter.setType(1);
        }
        // Release items are retyped to the new viewType, while assignment gives adCompany ads of
        // the three known kinds types 2 to 4 again.
        assignment(mRecommendAdapter.getData());
        mRecommendAdapter.notifyDataSetChanged();
        // Scrolling follows the notify so the restored position applies to the data just rebound
        // in the new layout.
        if (mChange) {
            mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
        } else {
            linearLayoutManager.scrollToPosition(firstItemPosition);
        }
    }

    private int viewType = 1;// 0 表示宫格， 1表示列表

    @Override
    public int getContentView() {
        return R.layout.fragment_idle_recommend;
    }

    /**
     * True only between a load-more start and its response; when false, a successful response
     * replaces the list instead of appending.
     */
    private boolean isLoad = false;
    private List<IdleFilterBean.ResultListDTO> resultList = new ArrayList<>();

    /**
     * Items are typed before they are appended, so the adapter binds each one with a field type
     * that matches the current mode.
     */
    public void addAds(List<IdleFilterBean.ResultListDTO> resultList) {
        assignment(resultList);
        this.resultList.addAll(resultList);
        mRecommendAdapter.notifyDataSetChanged();
    }

    //data

    private void loadIdleData(String keyWords, String tagId, String labelId, String priceRangeMin, String priceRangeMax, String quality) {
        // The filter arguments are fixed when loadIdleData is called, while page is read only when
        // the request body is built.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<IdleFilterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends IdleFilterBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.searchUnusedItem(keyWords, tagId, labelId, priceRangeMin, priceRangeMax, quality, 0, page, pageSize, null, 1));
                        return ApiUtils.getApiService().searchUnusedItem(body);
                    }
                }, new RequestUtil.OnSuccessListener<IdleFilterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends IdleFilterBean> result) {
                        IdleFilterBean data = result.customData;
                        if (data != null) {
                            List<IdleFilterBean.ResultListDTO> resultList = data.getResultList();
                            // Example: 7 items ends load-more with no more data; exactly 10 keeps
                            // load-more open, even if the next page turns out empty.
                            if (resultList.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            // An append keeps the existing items; any other response clears them
                            // first.
                            if (isLoad) {
                                isLoad = false;
                            } else {
                                IdleRecommendFragment.this.resultList.clear();
                            }
                            addAds(resultList);
                        } else {
                            // Null data on page 1 clears the list and shows the empty layout; on
                            // later pages the loaded items stay.
                            isLoad = false;
                            if (page == 1) {
                                IdleRecommendFragment.this.resultList.clear();
                                mRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                                mRecommendAdapter.notifyDataSetChanged();
                            }
                        }
                        // Both indicators are ended on every success path, including a response
                        // with null data.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        // Only a failed load-more steps page back, so the next load-more asks for
                        // the same page again; a failed refresh or filter search keeps the old
                        // items and page 1.
                        if (isLoad) {
                            isLoad = false;
                            page--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * False while the list layout is attached, true while the grid is attached; flipped only by
     * changeView.
     */
    boolean mChange = false;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_rent) {
            // A new price popup is built on each tap and anchored under the filter bar.
            com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            popupBuilder.atView(view.findViewById(R.id.ll_filter));
            popupBuilder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                @Override
                public void beforeShow(BasePopupView popupView) {
                    // While the popup is open the price label is red with an up arrow.
                    mTv_rent.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
                    mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    // mContent is empty when no price range is set: the price label goes grey and
                    // the region label red; otherwise the price label stays red with a down arrow.
                    if (TextUtils.isEmpty(mContent)) {
                        mTv_rent.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);

                        mTv_region_selection.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
                    } else {
                        mTv_region_selection.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_hint_6));

                        mTv_rent.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                    }
                }
            });
            ScopePopup scopePopup = new ScopePopup(mActivity);
            popupBuilder.asCustom(scopePopup);
            scopePopup.toggle();

            scopePopup.setOnCallBackListener(new ScopePopup.OnCallBackListener() {
                @Override
                public void scopeValue(String priceRangeMin, String priceRangeMax) {
                    // Only both bounds empty clears the range; if just one is empty it is stored
                    // as it is. Example: "100" and "5000" give "100-5000", 8 characters, so the
                    // label shows "100-5…"; "1-50" is shown whole.
                    if (TextUtils.isEmpty(priceRangeMin) && TextUtils.isEmpty(priceRangeMax)) {
                        mPriceRangeMax = "";
                        mPriceRangeMin = "";
                        mContent = "";
                        mTv_rent.setText(getString(R.string.price));
                    } else {
                        mPriceRangeMax = priceRangeMax;
                        mPriceRangeMin = priceRangeMin;
                        mContent = priceRangeMin + "-" + priceRangeMax;
                        if (mContent.length() > 5) {
                            mTv_rent.setText(mContent.substring(0, 5) + "…");
                        } else {
                            mTv_rent.setText(mContent);
                        }
                    }
                    page = 1;
                    loadIdleData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mQuality);
                }
            });

        } else if (i == R.id.tv_region_selection) {
            // Reset clears price, quality and their label texts but keeps the tag, sub-tag and
            // keyword filters.
            mPriceRangeMax = "";
            mPriceRangeMin = "";
            mContent = "";
            mContentName = "";
            mQuality = "";
            mTv_rent.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_rent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_rent.setText(getString(R.string.price));

            mTv_old_news.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_hint_6));
            mTv_old_news.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
            mTv_old_news.setText(getString(R.string.new_used));
            // Dropping the cached popup makes the next quality tap build a fresh popup.
            secondHandPopupView = null;

            mTv_region_selection.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
            page = 1;
            loadIdleData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mQuality);
        } else if (i == R.id.tv_old_news) {
            //Pop up new and old products

            if (secondHandPopupView == null) {
                // Built only on the first tap after start or after a reset; later taps reuse the
                // cached instance.
                com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                popupBuilder.atView(view.findViewById(R.id.ll_filter));
                popupBuilder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        mTv_old_news.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_old_news.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_top, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (TextUtils.isEmpty(mContentName)) {
                            mTv_old_news.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_old_news.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_bottom, 0);
                        } else {
                            mTv_region_selection.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mTv_old_news.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
                            mTv_old_news.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                        }
                    }
                });


                // This local shadows the field until it is stored in it just below.
                SecondHandPopupView secondHandPopupView = new SecondHandPopupView(mActivity);
                popupBuilder.asCustom(secondHandPopupView);
                this.secondHandPopupView = secondHandPopupView;
            }

            // toggle opens the popup if closed and closes it if open; the selection listener is
            // set again on every tap.
            secondHandPopupView.toggle();
            secondHandPopupView.setEnergyPopupViewListener(new SecondHandPopupView.SecondHandPopupViewListener() {
                @Override
                public void selectItem(LandDealTagsBean landDealTagsBean) {
                    // A selected entry stores its name and id as the quality filter; an unselected
                    // entry clears both and restores the default label.
                    if (landDealTagsBean.isSelect()) {
                        mContentName = landDealTagsBean.getName();
                        mQuality = landDealTagsBean.getId();
                        mTv_old_news.setText(landDealTagsBean.getName());
                        mTv_old_news.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
                        mTv_old_news.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_red_bottom, 0);
                    } else {
                        mContentName = "";
                        mQuality = "";
                        mTv_old_news.setText(getString(R.string.new_used));
                    }
                    page = 1;
                    loadIdleData(mKeyWord, filterId, null, mPriceRangeMin, mPriceRangeMax, mQuality);
                }
            });


        }
    }


    /**
     * Price label text as "min-max"; empty means no price range, which the price popup's dismiss
     * callback checks.
     */
    private String mContent;

    /**
     * Upper price bound sent to the search; null before any choice and "" after clearing.
     */
    private String mPriceRangeMax;

    /**
     * Lower price bound sent to the search; null before any choice and "" after clearing.
     */
    private String mPriceRangeMin;

    /**
     * Quality name chosen in the popup; empty means no quality filter, which the quality popup's
     * dismiss callback checks.
     */
    private String mContentName;


    /**
     * Walks the items in order: release data takes the current viewType (0 grid, 1 list), and
     * adCompany ads take 2 for a picture, 3 for a GIF and 4 for a video.
     */
    public void assignment(List<IdleFilterBean.ResultListDTO> resultList) {
        for (IdleFilterBean.ResultListDTO resultDTO : resultList) {
            if (resultDTO.getDataType().equals("releaseData")) {
                resultDTO.setFieldType(viewType);
            } else if (resultDTO.getDataType().equals("adData")) {
                if (!TextUtils.isEmpty(resultDTO.getAdSource())) {
                    // Ads from any other source keep their field type, and the loop goes on to the
                    // next item.
                    if ("adCompany".equals(resultDTO.getAdSource())) {
                        // An ad type not listed here leaves the field type unchanged.
                        switch (resultDTO.getAdType()) {
                            case "adPic":
                                resultDTO.setFieldType(2);
                                break;
                            case "adGif":
                                resultDTO.setFieldType(3);
                                break;
                            case "adVideo":
                                resultDTO.setFieldType(4);
                                break;
                        }
                    }
                } else {
                    // stops at the first ad without a source
                    break;
                }
            } else {
                // Any data type other than releaseData or adData ends the loop, leaving every
                // later item untyped.
                break;
            }
        }
    }
}
