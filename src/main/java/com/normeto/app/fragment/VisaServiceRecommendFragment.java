/*
 * Shows a paged list of visa-service results mixed with ad entries, and switches between a
 * one-column list and a two-column staggered grid. initView reads the arguments and wires the
 * RecyclerView. initListener hooks pull-to-refresh, load-more and item taps, and the first two end
 * in getBanner, which requests the current page and replaces or extends resultList. assignment
 * sets each item's field type from viewType or the ad type, and changeView reruns it after
 * swapping layouts. Video auto-play helpers are driven by scrolling in list mode.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.VisaServiceDetailsActivity;
import com.normeto.app.adapter.VisaServiceAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.VisaServiceBean;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 推荐fragment
 */
public class VisaServiceRecommendFragment extends BaseFragment {

    //标签
    private String mTagId;
    //关键字
    private String mKeyWord;

    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page number sent with each search. Refresh resets it to 1, and load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Also the end-of-data threshold: a reply holding fewer than 10 items marks that no more pages
     * follow.
     */
    private final int pageSize = 10;
    //返回第一个可见视图的在适配器中的位置
    int firstItemPosition;
    // 是否上拉加载数据
    private boolean isLoad = false;
    /**
     * Handed to the adapter's constructor. getBanner clears and appends to it, then calls
     * notifyDataSetChanged so the adapter redraws.
     */
    private List<VisaServiceBean.ResultListDTO> resultList = new ArrayList<>();
    private VisaServiceAdapter mVisaServiceAdapter;
    /**
     * Both managers are kept so changeView can swap between them without rebuilding. It reads the
     * first visible position from the manager being left.
     */
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    /**
     * Fragment展示样式 (0.一行两列, 1.一行一列)
     */
    private int viewType = 1;
    /**
     * True while the grid is shown. It starts false to match the initial linear manager and
     * viewType 1.
     */
    boolean mChange = false;

    /**
     *  @param tagId        标识
     * @param isShowFilter 是否显示筛选
     * @param keyWord  关键字
     */
    public static VisaServiceRecommendFragment newInstance(String tagId, boolean isShowFilter,String keyWord) {
        // Arguments go into a Bundle rather than fields so they are still present if the system
        // recreates the fragment and initView reads them again.
        VisaServiceRecommendFragment fragment = new VisaServiceRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putBoolean("isShowFilter", isShowFilter);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_visa_service_recommend;
    }


    @Override
    public void initView() {
        mTagId = getArguments().getString("tagId");
        getArguments().getBoolean("isShowFilter");
        mKeyWord = getArguments().getString("keyWord");
        recyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        //线性布局管理者
        linearLayoutManager = new LinearLayoutManager(getContext());
        //瀑布流布局管理者
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered grid from moving items between columns to close
        // gaps.
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mVisaServiceAdapter = new VisaServiceAdapter(resultList);
        // The adapter is told the starting type, 1 (linear), before any items arrive.
        mVisaServiceAdapter.setType(viewType);
        //需要单独占一行的位置
        mVisaServiceAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int itemType, int position) {
                // Item types above 1 take both spans and types 0 and 1 take one. For example, type
                // 2 returns 2 and type 1 returns 1.
                return itemType > 1 ? 2 : 1;
            }
        });
        recyclerView.setAdapter(mVisaServiceAdapter);
        // Starts in linear mode, in step with viewType 1 and mChange false.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // If the detached row holds the video now playing, all videos are released so
                // playback does not go on for a row that is off screen.
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player in fullscreen is left running, because it is no longer shown inside
                    // the detached row.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        //滑动播放
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement in linear mode triggers the helper. It is given the first
                // and last visible positions from the linear manager.
                if (0 != dy && viewType == 1) {
                    //列表首项索引
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), (float) 0.2);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops in linear mode, the helper receives the visible range and
                // the video view id, to start playback among the visible rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //列表首项索引
                    if (viewType == 1)
                        AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                }
            }
        });

    }

    @Override
    public void initData() {
      // Only calls getBanner, which reads page and isLoad. That is why the refresh and load-more
      // listeners set those two fields before calling here.
      getBanner();
    }

    @Override
    public void initListener() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets to the first page and clears isLoad, so the old list is
                // cleared when the reply arrives.
                page = 1;
                isLoad = false;
                initData();
            }
        });
        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incrementing page and setting isLoad makes the reply be appended to the current
                // items instead of replacing them.
                page = page + 1;
                isLoad = true;
                initData();
            }
        });
        mVisaServiceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Handling continues only when SystemUtil.isFastClick returns true.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                int itemType = mVisaServiceAdapter.getData().get(position).getItemType();
                // Types 0 and 1 open the details screen by service id. Any other type is sent to
                // AdIntentUtil with the item's invoke URL.
                if (itemType == 0 || itemType == 1) {
                    VisaServiceDetailsActivity.invoke(mVisaServiceAdapter.getData().get(position).getVisaServicesId());
                }else {
                    AdIntentUtil.toRedirect(mVisaServiceAdapter.getData().get(position).getInvokeUrl());
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void getBanner() {
        // Builds the search body from keyword, tag, page and pageSize. The first lambda supplies
        // the call, the second handles success and the third handles failure.
        RequestUtil.request(mActivity, false, false, () -> {
            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchVisaServices(
                    mKeyWord,
                    mTagId,
                    null,
                    page,
                    pageSize,
                    0,
                    null,
                    1
            ));
            return ApiUtils.getApiService().searchVisaServices(requestBody);
        }, result -> {
            VisaServiceBean customData = (VisaServiceBean) result.customData;
            mVisaServiceAdapter.setEmptyView(R.layout.layout_empty_view);
            if (customData != null) {
                List<VisaServiceBean.ResultListDTO> resultList = customData.getResultList();
                if (resultList != null && resultList.size() > 0) {
                    // A full page keeps load-more available, while a short one ends it. For
                    // example, 7 items against pageSize 10 triggers finishLoadMoreWithNoMoreData.
                    if (resultList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    // isLoad true means this reply answers load-more, so existing items stay and
                    // the flag is reset. Otherwise (first load or refresh) the list is cleared
                    // before the new items are added.
                    if (isLoad) {

                        isLoad = false;
                    } else {
                        this.resultList.clear();
                    }
                    addAds(resultList);

                }
            } else {
                // A null customData clears the list and shows the empty view only on page 1; later
                // pages keep their items. A non-null but empty result list changes nothing.
                if (page == 1) {
                    mVisaServiceAdapter.setList(null);
                    mVisaServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                }
            }
            // These run on every success path so the refresh and load indicators stop even when no
            // items were added.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }, msg -> {
            // On failure only the indicators are stopped; the list and page are left as they are.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        });
    }

    public void addAds(List<VisaServiceBean.ResultListDTO> resultList) {
        // assignment runs on the new items before they are added, so they carry the current
        // viewType from the start.
        assignment(resultList);
        this.resultList.addAll(resultList);
        mVisaServiceAdapter.notifyDataSetChanged();
    }

    public void assignment(List<VisaServiceBean.ResultListDTO> itemDtoList) {
        for (VisaServiceBean.ResultListDTO item : itemDtoList) {
            // releaseData items take viewType (0 or 1) as their field type, so they follow the
            // layout. Ads from adCompany get 3, 2 or 4 for adGif, adPic and adVideo.
            if (item.getDataType().equals("releaseData")) {
                item.setFieldType(viewType);
            } else if (item.getDataType().equals("adData")) {
                if (!TextUtils.isEmpty(item.getAdSource())) {
                    if ("adCompany".equals(item.getAdSource())) {
                        switch (item.getAdType()) {
                            case "adGif":
                                item.setFieldType(3);
                                break;
                            case "adPic":
                                item.setFieldType(2);
                                break;
                            case "adVideo":
                                item.setFieldType(4);
                                break;
                            // An ad type not listed keeps whatever field type the item already
                            // had.
                            default:
                                break;
                        }
                    }
                } else {
                    // 广告来源为空时停止处理后续数据
                    break;
                }
            } else {
                // 未知数据类型时停止处理后续数据
                break;
            }
        }
    }

    public void changeView(ImageView ivChange) {
        // mChange flips first, so true here means switching from the list to the grid.
        mChange = !mChange;
        if (mChange) {
            mRefreshLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
            // The first visible position is read from the manager being left before the swap, so
            // the same item can be scrolled to afterwards.
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            ivChange.setBackgroundResource(R.mipmap.ic_change_list);
            viewType = 0;
            mVisaServiceAdapter.setType(viewType);
        } else {
            mRefreshLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            // The staggered manager returns one position per span, here 2. Passing null lets it
            // allocate the array, and [0] takes the first column's position.
            firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            recyclerView.setLayoutManager(linearLayoutManager);
            ivChange.setBackgroundResource(R.mipmap.ic_change_palace);
            viewType = 1;
            mVisaServiceAdapter.setType(viewType);
        }
        // Every loaded item is reassigned so releaseData entries pick up the new viewType, then
        // the adapter redraws.
        assignment(mVisaServiceAdapter.getData());
        mVisaServiceAdapter.notifyDataSetChanged();
        // Scrolling runs after the swap and redraw so the saved position is applied to the layout
        // now in use.
        if (mChange) {
            mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
        } else {
            linearLayoutManager.scrollToPosition(firstItemPosition);
        }
    }

}
