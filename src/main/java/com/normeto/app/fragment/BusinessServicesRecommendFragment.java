package com.normeto.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.BusinessServicesDetailsActivity;
import com.normeto.app.adapter.BusinessServicesAdapter;
import com.normeto.app.adapter.IdleFilterAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.BusinessServicesBean;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Paged list of business-service entries for one tag, with an optional horizontal row of
 * second-level tag filters and a switch between list and staggered grid layouts.
 */
public class BusinessServicesRecommendFragment extends BaseFragment {

    private IdleFilterAdapter mFilterAdapter;

    private RecyclerView recyclerView;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page index sent with every search; refresh and filter changes set it back to 1,
     * load-more increments it.
     */
    private int page = 1;

    private final int pageSize = 10;

    private BusinessServicesAdapter mBusinessServicesAdapter;

    private String mTagId;

    private String filterId;

    /**
     * Set only by load-more so the next successful response appends to resultList instead of
     * replacing it; cleared again once that response arrives.
     */
    private boolean isLoad = false;

    private List<BusinessServicesBean.ResultListDTO> resultList = new ArrayList<>();
    /**
     * 1 means list layout, 0 means staggered grid; release entries take this value as their field
     * type.
     */
    private int viewType = 1;

    boolean mChange = false;

    int firstItemPosition;

    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    private LinearLayoutManager linearLayoutManager;
    private boolean mIsLoadSecond;
    private String mKeyWord;

    public static BusinessServicesRecommendFragment newInstance(String tagId, boolean isShowFilter, String keyWord, boolean isLoadSecond) {

        BusinessServicesRecommendFragment fragment = new BusinessServicesRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putBoolean("isShowFilter", isShowFilter);
        bundle.putString("keyWord", keyWord);
        bundle.putBoolean("isLoadSecond", isLoadSecond);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Field types have to be assigned before the entries reach the adapter, otherwise they are
     * bound with the view type of the previous layout.
     */
    public void addAds (List<BusinessServicesBean.ResultListDTO> data) {
        assignment(data);
        resultList.addAll(data);
        mBusinessServicesAdapter.notifyDataSetChanged();
    }


    /**
     * Maps each entry to an adapter field type: release data gets the current viewType, company
     * ads get 2 for a picture, 3 for a GIF and 4 for a video. Ads from any other source, or with
     * an unknown ad type, keep their field type unchanged.
     */
    public void assignment(List<BusinessServicesBean.ResultListDTO> data) {
        // Stops at the first entry that is neither release data nor an ad with a source
        for (BusinessServicesBean.ResultListDTO datum : data) {
            // A null data type throws here, so every entry must carry one.
            if (datum.getDataType().equals("releaseData")) {
                datum.setFieldType(viewType);
            } else if (datum.getDataType().equals("adData")) {
                if (!TextUtils.isEmpty(datum.getAdSource())) {
                    if ("adCompany".equals(datum.getAdSource())) {
                        switch (datum.getAdType()) {
                            case "adPic":
                                datum.setFieldType(2);
                                break;
                            case "adVideo":
                                datum.setFieldType(4);
                                break;
                            case "adGif":
                                datum.setFieldType(3);
                                break;
                        }
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_business_services_recommend;
    }

    @Override
    public void initData() {
        // The list is always loaded, while second-level tags are fetched only when the caller
        // asked for them.
        loadBusinessData( filterId);
        if (mIsLoadSecond) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsSecondTags(LanguageInfo.getLanguageId(), mTagId));
                    return ApiUtils.getApiService().getBusinessSolutionsSecondTags(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<SecondTagsBean>> value) {
                    List<SecondTagsBean> mResult = value.customData;
                    if (mResult != null) {
                        mFilterAdapter.setList(mResult);
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        mFilterAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Returning on false means isFastClick reports whether the click is allowed to go
                // through.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                SecondTagsBean mSecondTagsBean = mFilterAdapter.getData().get(position);
                // changePosition runs before the toggle, so the flag is flipped on the entry's
                // state as it stands after changePosition.
                mFilterAdapter.changePosition(position);
                mSecondTagsBean.setSelected(!mSecondTagsBean.isSelected());
                mFilterAdapter.notifyDataSetChanged();
                if (mSecondTagsBean.isSelected()) {
                    // Deselecting the tag falls back to the parent tag, so the list is never left
                    // without a filter.
                    filterId = mSecondTagsBean.getId();
                } else {
                    filterId = mTagId;
                }
                // A filter change starts again from the first page.
                page = 1;
                loadBusinessData(filterId);
            }
        });

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A pull to refresh always starts again from the first page, and isLoad stays
                // false, so the result replaces the list.
                page = 1;
                loadBusinessData(filterId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                loadBusinessData(filterId);
            }
        });

        mBusinessServicesAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                // Types 0 and 1 are release entries and open the detail screen; every other type
                // is an ad and follows its invoke URL.
                int mItemType = mBusinessServicesAdapter.getData().get(position).getItemType();
                if (mItemType == 0 || mItemType == 1) {
                    BusinessServicesDetailsActivity.invoke(mBusinessServicesAdapter.getData().get(position).getBusinessSolutionsId());
                } else {
                    AdIntentUtil.toRedirect(mBusinessServicesAdapter.getData().get(position).getInvokeUrl());
                }
            }
        });

    }

    @Override
    public void initView() {
        mTagId = getArguments().getString("tagId");
        // Until a second-level tag is picked, the list is filtered by the tag this fragment was
        // created with.
        filterId = mTagId;
        boolean isShowFilter = getArguments().getBoolean("isShowFilter");
        mKeyWord = getArguments().getString("keyWord");
        mIsLoadSecond = getArguments().getBoolean("isLoadSecond");

        RecyclerView mRecyclerView = view.findViewById(R.id.filter_recyclerView);
        mRecyclerView.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        mFilterAdapter = new IdleFilterAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mFilterAdapter);

        recyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mBusinessServicesAdapter = new BusinessServicesAdapter(resultList);
        mBusinessServicesAdapter.setType(viewType);

        mBusinessServicesAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Field types above 1 are the ad types 2 to 4, so ads take two spans and release
                // entries take one.
                return viewType > 1 ? 2 : 1;
            }
        });

        recyclerView.setAdapter(mBusinessServicesAdapter);
        // Starts in list layout to match the initial viewType of 1.
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A video that has gone full screen keeps playing when its row scrolls off;
                    // any other playing video is stopped once its row detaches.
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
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Autoplay and release use linearLayoutManager positions, so they run only in
                    // list layout.
                    if (viewType == 1) {
                        AutoPlayUtils.onScrollPlayVideo(
                                recyclerView,
                                R.id.jz_video,
                                linearLayoutManager.findFirstVisibleItemPosition(),
                                linearLayoutManager.findLastVisibleItemPosition()
                        );
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int dy) {
                super.onScrolled(recyclerView, i, dy);

                if (dy != 0 && viewType == 1) {
                    // 0.2f is passed as the visibility threshold used to decide when off-screen
                    // videos are released.
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });
    }

    private void loadBusinessData(String filterId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<BusinessServicesBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends BusinessServicesBean>> getObservable() {
                        RequestBody mRequestParam = BaseRequestParams.hashMapParam(RequestParamsUtils.searchBusinessSolutions(mKeyWord, filterId, null, page, pageSize, 0, null, 1));
                        return ApiUtils.getApiService().searchBusinessSolutions(mRequestParam);
                    }
                }, new RequestUtil.OnSuccessListener<BusinessServicesBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends BusinessServicesBean> value) {
                        BusinessServicesBean mBusinessServicesBean = value.customData;
                        mBusinessServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (null != mBusinessServicesBean) {
                            List<BusinessServicesBean.ResultListDTO> mResultListDTO = mBusinessServicesBean.getResultList();
                            // A page shorter than pageSize is taken as the last one, so load-more
                            // is switched off; a full page keeps it on.
                            if (mResultListDTO.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            // An appended page keeps the existing entries; any other load clears
                            // them first.
                            if (isLoad) {
                                isLoad = false;

                            } else {
                                resultList.clear();
                            }
                            addAds(mResultListDTO);
                        } else if (page == 1) {
                            mBusinessServicesAdapter.setList(null);
                            mBusinessServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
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
     * Toggles between the list layout and the staggered grid layout.
     *
     * @param imageView
     */
    public void changeView(ImageView imageView) {
        // The assignment inside the condition flips mChange first, so true means the grid has just
        // been switched on.
        if (mChange = !mChange) {
            mRefreshLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
            // The first visible position is taken from the outgoing layout manager before the
            // swap, so the new layout can scroll back to the same item.
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            recyclerView.setLayoutManager(mStaggeredGridLayoutManager);

            imageView.setBackgroundResource(R.mipmap.ic_change_list);
            viewType = 0;
            mBusinessServicesAdapter.setType(0);
        } else {
            mRefreshLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            recyclerView.setLayoutManager(linearLayoutManager);
            imageView.setBackgroundResource(R.mipmap.ic_change_palace);
            viewType = 1;
            mBusinessServicesAdapter.setType(1);
        }

        // Field types are worked out again for the new viewType, because release entries depend on
        // it.
        assignment(mBusinessServicesAdapter.getData());
        mBusinessServicesAdapter.notifyDataSetChanged();

        if (mChange) {
            mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
        } else {
            linearLayoutManager.scrollToPosition(firstItemPosition);
        }
    }
}
