/*
 * Shows a paged list of land-rent entries for one tag id in a RecyclerView inside a
 * SmartRefreshLayout. The tag id travels through the argument bundle that newInstance builds, and
 * initView reads it back. initListener connects pull-to-refresh and load-more to initData, which
 * requests the current page. The success callback stops the layout's animations, then either
 * appends rows or replaces them, depending on isLoad. initListener and initData both use
 * mRefreshLayout and mRentAdapter, so they rely on initView having run first.
 */
package com.normeto.app.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.LandRentAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.LandRentBean;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LandRentFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private LandRentAdapter mRentAdapter;
    /**
     * Page numbers start at 1. Refresh resets the page to 1, and load-more advances it by one.
     */
    private int page = 1;
    private String mTagId;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private final int pageSize = 10;
    /**
     * Set only by load-more and cleared once the appended page arrives or a refresh starts, so a
     * refresh response replaces the list instead of appending.
     */
    private boolean isLoad = false;

    /**
     * The tag id is stored under the key "tagId", which initView reads back with getArguments(). A
     * fragment built without this bundle has no tag id to read.
     */
    public static LandRentFragment newInstance(String tagId) {
        LandRentFragment fragment = new LandRentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {
        // 刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page; isLoad is cleared, so the result
                // replaces the current rows.
                page = 1;
                isLoad = false;
                initData();
            }
        });
        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is bumped before the request is built, because getObservable
                // reads page when it runs. A load-more that never completed keeps its page.
                if (!isLoad) {
                    page++;
                }
                isLoad = true;
                initData();
            }
        });
    }

    @Override
    public void initView() {
        // Kept in a field because getObservable builds a new request body from it on every refresh
        // or load-more.
        mTagId = getArguments().getString("tagId");
        mRefreshLayout = view.findViewById(R.id.landrefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.landrecyclerView);
        mRentAdapter = new LandRentAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mRentAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_land_rent;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<LandRentBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends LandRentBean>> getObservable() {
                        // The body is built when the request runs, so it uses whatever page value
                        // the listeners have just set.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchLandByTag(mTagId, page, pageSize));
                        return ApiUtils.getApiService().searchLandByTag(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<LandRentBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends LandRentBean> result) {
                        LandRentBean customData = result.customData;
                        // When customData is null, no finish call is made, and both the rows and
                        // isLoad are left unchanged.
                        if (customData != null) {
                            List<LandRentBean.ResultListDTO> list = customData.getResultList();
                            // With pageSize 10, a page of 7 rows disables further loading. A full
                            // page of exactly 10 keeps load-more on, and the next request, if it
                            // returns 0 rows, ends loading then.
                            if (list.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            // The refresh animation is finished on every non-null response,
                            // whichever gesture started the request.
                            mRefreshLayout.finishRefresh();
                            // When the response comes from load-more it is appended and the flag
                            // is cleared. When it comes from a refresh or the first load it
                            // replaces the list.
                            if (isLoad) {
                                mRentAdapter.addData(list);
                                isLoad = false;
                            } else {
                                mRentAdapter.setNewInstance(list);
                            }
                        }
                    }
                });
    }
}
