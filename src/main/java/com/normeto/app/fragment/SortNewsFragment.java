package com.normeto.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.adapter.SortNewsAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.ResultListDTO;
import com.normeto.app.model.SortNewsBean;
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

public class SortNewsFragment extends BaseFragment {
    private SortNewsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private String mTagId;
    private String mKeyWord;
    private int page = 1, pageSize = 10;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private boolean isLoad = false;

    private List<ResultListDTO> resultList = new ArrayList<>();
    private int viewType = 1;


    public static SortNewsFragment newInstance(String tagId, String key) {
        SortNewsFragment fragment = new SortNewsFragment();
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putString("keyWord", key);
        fragment.setArguments(args);
        return fragment;
    }

    public SortNewsFragment() {
    }

    @Override
    public void initListener() {
        // refresh listener
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        mAdapter.setOnItemClickListener(this::onItemClick);

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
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
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (viewType == 1) {
                        AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                    } else {
                        AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, gridLayoutManager.findFirstVisibleItemPosition(), gridLayoutManager.findLastVisibleItemPosition());
                    }
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    if (viewType == 1) {
                        AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), 0.2f);
                    } else {
                        AutoPlayUtils.onScrollReleaseAllVideos(gridLayoutManager.findFirstVisibleItemPosition(), gridLayoutManager.findLastVisibleItemPosition(), 0.2f);
                    }
                }
            }
        });
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (!SystemUtil.isFastClick()) return;
        final int itemType = mAdapter.getData().get(position)
                .getItemType();

        if (itemType == 0 || itemType == 1 || itemType == 6 || itemType == 7 || itemType == 9) {
            ResultListDTO entity = (ResultListDTO) mAdapter.getData().get(position);
            SortNewsDetailsActivity.invoke(entity.getArticlesId(), entity.getEsInfoId());
        } else {
            AdIntentUtil.toRedirect((((ResultListDTO) mAdapter.getData().get(position)).getInvokeUrl()));
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void addAds(List<ResultListDTO> list) {
        assignment(list);
        resultList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void assignment(List<ResultListDTO> list) {
        for (int i = 0; i < list.size(); i++) {
            ResultListDTO resultListDTO = list.get(i);
            if (resultListDTO.getDataType().equals("releaseData")) {
                if (TextUtils.isEmpty(mTagId)) {
                    if (resultListDTO.getStickyTop() == 1) {
                        resultListDTO.setFieldType(7);
                    } else {
                        List<String> images1 = resultListDTO.getCoverImages();
                        if (images1 != null && images1.size() > 0) {
                            if (images1.size() < 3) {
                                resultListDTO.setFieldType(viewType);
                            } else {
                                resultListDTO.setFieldType(6);
                            }
                        } else {
                            resultListDTO.setFieldType(9);
                        }
                    }
                } else {
                    List<String> images1 = resultListDTO.getCoverImages();
                    if (images1 != null && images1.size() > 0) {
                        if (images1.size() < 3) {
                            resultListDTO.setFieldType(viewType);
                        } else {
                            resultListDTO.setFieldType(6);
                        }
                    } else {
                        resultListDTO.setFieldType(9);
                    }
                }

            } else {
                if (!resultListDTO.getDataType().equals("adData") || TextUtils.isEmpty(resultListDTO.getAdSource())) {
                    continue;
                }
                if ("adCompany".equals(resultListDTO.getAdSource())) {
                    switch (resultListDTO.getAdType()) {
                        case "adPic": {
                            resultListDTO.setFieldType(2);
                        }
                        break;

                        case "adGif": {
                            resultListDTO.setFieldType(3);
                        }
                        break;
                        case "adVideo": {
                            resultListDTO.setFieldType(4);
                        }
                        break;
                        default:
                            break;
                    }
                }
            }
        }

    }

    @Override
    public void initView() {
        mTagId = getArguments().getString("tagId");
        mKeyWord = getArguments().getString("keyWord");


        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        linearLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mAdapter = new SortNewsAdapter(resultList, true);
        mAdapter.setType(viewType);
        mAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return viewType > 1 ? 2 : 1;
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }


    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        isLoad = false;
        initData();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        page++;
        isLoad = true;
        initData();
    }


    public void finishRefresh(String msg) {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_sort_news;
    }

    @Override
    public void initData() {

        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<SortNewsBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends SortNewsBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.searchArticles(mKeyWord, mTagId, page, pageSize, 0));
                return ApiUtils.getApiService().searchArticles(body);
            }
        }, new RequestUtil.OnSuccessListener<SortNewsBean>() {
            @Override
            public void onSuccess(BaseResult<? extends SortNewsBean> result) {
                final SortNewsBean customData = result.customData;
                if (customData != null) {

                    if (customData.getResultList().size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }

                    mRefreshLayout.finishRefresh();
                    if (isLoad) {
                        isLoad = false;
                    } else {
                        resultList.clear();
                    }

                    addAds(customData.getResultList());


                } else {
                    if (page == 1) {
                        mAdapter.setList(null);
                        mAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

        }, this::finishRefresh);
    }


}
