/*
 * Shows a paged list of housekeeping search results, optionally under a horizontal row of
 * second-level tag filters, and switches between a single-column list (viewType 1) and a
 * two-column staggered grid (viewType 0). initView reads the arguments set by newInstance and
 * builds the adapters and layout managers that initListener then wires to filter taps, refresh,
 * load-more and item taps. Each of those paths, and initData's first load, ends in
 * loadHouseKeeping, which reads the shared page, isLoad and filterId fields. Each response passes
 * through addAds and assignment, which stamp a field type on every item before appending it to
 * resultList.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.HouseKeepingDetailsActivity;
import com.normeto.app.adapter.HouseKeepingAdapter;
import com.normeto.app.adapter.IdleFilterAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.SearchHouseKeepingBean;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class HousekeepingRecommendFragment extends BaseFragment {


    private SmartRefreshLayout mRefreshLayout;
    private HouseKeepingAdapter mHouseKeepingAdapter;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Page number sent with the next search. Refresh and filter changes set it back to 1,
     * load-more raises it before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Used both as the requested page size and as the end-of-data test: a page with fewer than 10
     * items stops further load-more.
     */
    private final int pageSize = 10;
    private RecyclerView recyclerView;
    private IdleFilterAdapter mFilterAdapter;
    /**
     * Tag sent to the search. It starts as mTagId, becomes the selected chip's id, and returns to
     * mTagId when that chip is deselected.
     */
    private String filterId;
    /**
     * The tag from the arguments, kept unchanged as the fallback filter and as the parent tag for
     * the second-level tag request.
     */
    private String mTagId;
    private String mKeyWord;
    private boolean mIsLoadSecond;
    /**
     * True only from a load-more until its response arrives. On success it tells the code to
     * append rather than clear, and it is reset.
     */
    private boolean isLoad = false;
    /**
     * Handed to the adapter's constructor. addAds appends to this list directly and then only
     * notifies the adapter, and a success that is not a load-more clears it first.
     */
    private List<SearchHouseKeepingBean.ResultListDTO> resultList = new ArrayList<>();


    /**
     * 1 for list mode and 0 for grid mode. It is passed to the adapter, written as the field type
     * of release items, and checked before every autoplay call.
     */
    private int viewType = 1;

    /**
     * Packs the four values under the keys that initView reads back; isShowLabel is stored under
     * the key isShowFilter.
     */
    public static HousekeepingRecommendFragment newInstance(
            String tagId, boolean isShowLabel,String keyWord,boolean isLoadSecond) {
        HousekeepingRecommendFragment instance = new HousekeepingRecommendFragment();
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putBoolean("isShowFilter", isShowLabel);
        args.putString("keyWord", keyWord);
        args.putBoolean("isLoadSecond", isLoadSecond);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_housekeeping_recommend;
    }

    @Override
    public void initView() {
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance; filterId and mTagId both start from the same tag.
        filterId = mTagId = getArguments().getString("tagId");
        boolean isShowFilter = getArguments().getBoolean("isShowFilter");
        mKeyWord = getArguments().getString("keyWord");
        mIsLoadSecond = getArguments().getBoolean("isLoadSecond");

        RecyclerView filter_recyclerView = view.findViewById(R.id.filter_recyclerView);
        // The filter adapter is created even when the row is hidden, so initListener can attach
        // its click listener in either case.
        filter_recyclerView.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        mFilterAdapter = new IdleFilterAdapter();
        filter_recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        filter_recyclerView.setAdapter(mFilterAdapter);

        recyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        linearLayoutManager = new LinearLayoutManager(getContext());

        // Grid mode uses two columns; GAP_HANDLING_NONE stops the staggered manager from moving
        // items between columns to close gaps.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);



        mHouseKeepingAdapter=new HouseKeepingAdapter(resultList);

        mHouseKeepingAdapter.setType(viewType);

        // Item types above 1 (the ads) take two spans and listings take one; this only applies
        // when the adapter is attached to a grid layout manager.
        mHouseKeepingAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int itemType, int position) {

                if (itemType > 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        // Attaching the linear manager first makes the fragment start in list mode, which matches
        // viewType 1 and mChange false.
        recyclerView.setAdapter(mHouseKeepingAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {


            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // release the playing video once its item leaves the list, unless it is full screen
                Jzvd jzvdStd = view.findViewById(R.id.jz_video);
                // The release happens only when the detached item's player source contains the URL
                // of the global current player.
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null
                        && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    Jzvd currentPlayer = Jzvd.CURRENT_JZVD;
                    if (currentPlayer != null && currentPlayer.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is chosen once scrolling stops, and only in list mode, because the
                // positions come from linearLayoutManager, which is not attached while the grid is
                // shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (viewType == 1) {
                        AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on each vertical scroll step in list mode; purely horizontal movement (dy
                // 0) is ignored.
                if (dy != 0 && viewType == 1) {
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });
    }

    @Override
    public void initListener() {

        mFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                        // The tapped chip is passed to changePosition and then its own selected
                        // flag is flipped, so tapping a selected chip deselects it; afterwards the
                        // whole row is redrawn.
                        SecondTagsBean bean = mFilterAdapter.getData().get(position);
                        mFilterAdapter.changePosition(position);
                        bean.setSelected(!bean.isSelected());
                mFilterAdapter.notifyDataSetChanged();


                        //当前处于选中状态
                        if (bean.isSelected()) {
                            filterId = bean.getId();
                        } else {
                            filterId = mTagId;
                        }

                        // page is reset here, so a filter change requests the first page;
                        // isLoad is false, so the list is replaced rather than appended.
                        page = 1;
                        loadHouseKeeping(filterId);

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page returns to 1 and isLoad stays false, so the response replaces the list.
                page = 1;
                loadHouseKeeping(filterId);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request because loadHouseKeeping reads it when it
                // builds the body. For example, after page 2 has loaded, load-more asks for page
                // 3.
                page++;
                isLoad = true;
                loadHouseKeeping(filterId);
            }
        });

        mHouseKeepingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The tap goes ahead only when SystemUtil.isFastClick() returns true; otherwise it
                // is dropped.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                SearchHouseKeepingBean.ResultListDTO dto = mHouseKeepingAdapter.getData().get(position);
                int itemType = dto.getItemType();

                // Item types 0 and 1 open the details screen by housekeeping id; every other type
                // goes to AdIntentUtil with the item's invoke URL.
                if (itemType == 0 || itemType == 1) {
                    HouseKeepingDetailsActivity.invoke(
                            mHouseKeepingAdapter.getData().get(position).getHouseKeepingId()
                    );
                }else {
                  String  invokeUrl = mHouseKeepingAdapter.getData().get(position).getInvokeUrl();
                  AdIntentUtil.toRedirect(invokeUrl);
                }
            }
        });
    }


    /**
     * false while the list is shown and true while the grid is shown; each changeView call flips
     * it.
     */
    boolean mChange = false;

    /**
     * First visible position, taken from the outgoing layout manager so that the incoming one can
     * scroll back to it.
     */
    int firstItemPosition;

    /**
     * 切换界面
     *
     * @param view v
     */

    public void changeView(ImageView view) {
        // Order matters: the first visible position is read before setLayoutManager swaps
        // managers, while the outgoing manager is still attached. The button gets the icon for the
        // other mode.
        mChange = !mChange;
        if (mChange) {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            view.setBackgroundResource(R.mipmap.ic_change_list);
            viewType = 0;
            mHouseKeepingAdapter.setType(viewType);
        } else {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            // In grid mode, the first entry from findFirstVisibleItemPositions(null) is the first
            // visible item of the first column.
            firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            recyclerView.setLayoutManager(linearLayoutManager);
            view.setBackgroundResource(R.mipmap.ic_change_palace);
            viewType = 1;
            mHouseKeepingAdapter.setType(viewType);
        }
        // Release items are re-stamped with the new viewType before the full rebind, so every row
        // is redrawn in the new mode.
        assignment(mHouseKeepingAdapter.getData());
        mHouseKeepingAdapter.notifyDataSetChanged();

        // Example: if item 7 was at the top of the list, the grid scrolls to item 7, and the same
        // happens in reverse when switching back.
        if (mChange) {
            mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
        } else {
            linearLayoutManager.scrollToPosition(firstItemPosition);
        }

    }

    @Override
    public void initData() {
        //首次直接加载
        loadHouseKeeping(filterId);

        //是否二级标签
        if(mIsLoadSecond) {
            // Second-level tags are fetched for mTagId in the current language. A null result
            // leaves the filter adapter unchanged.
            RequestUtil.request(mActivity, false,
                    false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                        @NonNull
                        @Override
                        public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                            RequestBody requestBody = BaseRequestParams
                                    .hashMapParam(
                                            RequestParamsUtils.getHouseKeepingSecondTags(
                                                    LanguageInfo.getLanguageId(), mTagId));

                            return ApiUtils.getApiService().getHouseKeepingSecondTags(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                        @Override
                        public void onSuccess(@NotNull BaseResult<? extends List<SecondTagsBean>> result) {
                            List<SecondTagsBean> customData = result.customData;

                            if (customData != null) {

                                mFilterAdapter.setList(customData);
                            }
                        }
                    });
        }
    }


    /**
     * Takes any page of results. It stamps field types through assignment, appends the items to
     * resultList and redraws the whole adapter, so callers that replace the list clear resultList
     * first.
     */
    public void addAds(List<SearchHouseKeepingBean.ResultListDTO> searchResultList) {
        assignment(searchResultList);
        resultList.addAll(searchResultList);
        mHouseKeepingAdapter.notifyDataSetChanged();
    }

    /**
     * Items are processed in order; an item that is neither release data nor an ad with a source
     * keeps its old field type, and the items after it are still mapped.
     */
    public void assignment(List<SearchHouseKeepingBean.ResultListDTO> resultList) {
        // releaseData items get fieldType equal to viewType (0 or 1). adData items from adCompany
        // get 2, 3 or 4 by ad type. adShop, adGoodsCard, other sources and other ad types leave
        // the field type as it was.
        for (SearchHouseKeepingBean.ResultListDTO dto : resultList) {
            if (dto.getDataType().equals("releaseData")) {
                dto.setFieldType(viewType);
            } else if (dto.getDataType().equals("adData")) {
                if(!TextUtils.isEmpty(dto.getAdSource())){
                    switch (dto.getAdSource()) {
                        case "adShop":
                            //平台
                            break;
                        case "adCompany":
                            // Example: a company ad of type adVideo gets field type 4; an adGif
                            // gets 3 and an adPic gets 2.
                            switch (dto.getAdType()) {
                                case "adPic":
                                    dto.setFieldType(2);
                                    break;
                                case "adVideo":
                                    dto.setFieldType(4);
                                    break;
                                case "adGif":
                                    dto.setFieldType(3);
                                    break;
                            }

                            break;
                        case "adGoodsCard":
                            //商品卡
                            break;
                    }
                }
            }
        }
    }

    /**
     * The request body is built inside getObservable, so it uses the page value current at that
     * moment. The keyword, tag, page and pageSize vary, and the other arguments are fixed.
     */
    private void loadHouseKeeping(String tagId) {
        RequestUtil.request(mActivity, false,
                false, new RequestUtil.ObservableProvider<SearchHouseKeepingBean>() {
                    @NonNull
                    @Override
                    public Observable<? extends BaseResult<? extends SearchHouseKeepingBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams
                                .hashMapParam(
                                        RequestParamsUtils.searchHouseKeeping(
                                                mKeyWord, tagId, null,
                                                page, pageSize, 0,
                                                null, 1));

                        return ApiUtils.getApiService().searchHouseKeeping(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<SearchHouseKeepingBean>() {
                    @Override
                    public void onSuccess(@NotNull BaseResult<? extends SearchHouseKeepingBean> result) {
                        SearchHouseKeepingBean customData = result.customData;
                        mHouseKeepingAdapter.setEmptyView(R.layout.layout_empty_view);;
                        //请求成功
                        if (customData != null) {
                            final List<SearchHouseKeepingBean.ResultListDTO> resultListDTOS = customData.getResultList();

                            // A short page ends paging. For example, 7 items against pageSize 10
                            // calls finishLoadMoreWithNoMoreData, while exactly 10 items leaves
                            // load-more enabled even if the next page turns out empty.
                            if (resultListDTOS.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();

                            // An appending response resets isLoad. Any other response (first load,
                            // refresh or filter change) clears resultList before the new page is
                            // added.
                            if (isLoad) {
                                isLoad = false;
                            } else {
                                resultList.clear();
                            }

                            //正常广告
                            addAds(resultListDTOS);
                        } else {
                            //请求数据为空 且当前是刷新
                            if (page == 1) {
                                mHouseKeepingAdapter.setList(null);
                                mHouseKeepingAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        // These stop both indicators on the null-data path as well; after a
                        // non-null response they repeat the calls made above.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(@NotNull String message) {
                        // On failure a load-more's page increment and append flag are undone.
                        if (isLoad) {
                            isLoad = false;
                            page--;
                        }
                        // A failed first load, refresh or filter change leaves page at 1 and the
                        // shown list unchanged, and both indicators are stopped either way.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }




}
