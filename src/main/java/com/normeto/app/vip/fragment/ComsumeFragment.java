/*
 * Shows the user's consumer bills for one status in a pull-to-refresh list loaded ten rows at a
 * time. Refresh, resume and load-more all lead to loadBillData and share page and isLoad: page
 * chooses which page is requested, and isLoad decides whether the reply replaces the list or is
 * appended to it. The status comes from the arguments set in newInstance and is read in initView,
 * and initListener then wires up the views and adapter that initView created. Tapping a row opens
 * the detail screen for that bill.
 */
package com.normeto.app.vip.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.activity.ConsumeDetailActivity;
import com.normeto.app.vip.adapter.ComsumeAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.RequestBody;

public class ComsumeFragment extends BaseFragment {

    private String mStatus;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private ComsumeAdapter comsumeAdapter;

    /**
     * Every request asks for this many rows, and a shorter reply marks the end of the data.
     */
    private final int pageSize = 10;

    /**
     * True while a load-more request is in flight. It tells onSuccess to append and tells
     * onFailure to roll back page.
     */
    private boolean isLoad = false;
    /**
     * One-based number of the page the next request asks for.
     */
    private int page = 1;

    /**
     * The status is kept in the fragment arguments, which are restored with the fragment. initView
     * reads it back under the "status" key.
     */
    public static ComsumeFragment newInstance(String status) {
        ComsumeFragment fragment = new ComsumeFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh goes back to page 1 and clears isLoad, so the first page
                // replaces any rows that were appended.
                page = 1;
                isLoad = false;
                loadBillData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page count is advanced before the request is sent. A failed request rolls
                // it back, so the next load-more retries that page.
                page++;
                isLoad = true;

                loadBillData();
            }
        });
        comsumeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, so the bill passed on is the one
                // shown in the tapped row.
                ConsumeDetailActivity.invoke(comsumeAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void initView() {
        // Arguments are present only when the fragment was created through newInstance.
        mStatus = getArguments().getString("status");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        comsumeAdapter = new ComsumeAdapter();
        recyclerView.setAdapter(comsumeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 and clears isLoad, so the result replaces the list.
        page = 1;
        isLoad = false;
        loadBillData();
    }

    private void loadBillData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ConsumerBillBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends ConsumerBillBean>> getObservable() {
                // The body is built when the observable is requested, so it carries the value of
                // page at that moment.
                RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyConsumerBill(LoginInfoUtil.getUid(), page, pageSize, mStatus));
                return ApiUtils.getApiService().findMyConsumerBill(params);
            }
        }, new RequestUtil.OnSuccessListener<ConsumerBillBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ConsumerBillBean> result) {
                // The empty view is set only after a reply arrives, so no empty placeholder
                // appears while the first request is pending.
                comsumeAdapter.setEmptyView(R.layout.layout_empty_view_gray);
                ConsumerBillBean customData = result.customData;
                if (customData != null) {
                    List<ConsumerBillBean.ResultListDTO> list = customData.getResultList();
                    // With pageSize 10, a reply of seven rows ends paging. A reply of exactly ten
                    // leaves load-more on, and the next page may then come back empty and end it.
                    if (list.size() < pageSize) {//如果不够一页,显示没有更多数据布局
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();//不显示没有更多数据布局
                    }
                    mRefreshLayout.finishRefresh();
                    if (isLoad) {
                        comsumeAdapter.addData(list);
                        // The flag is cleared here on success; refresh and resume also clear it.
                        isLoad = false;
                    } else {
                        comsumeAdapter.setList(list);
                    }
                } else {
                    // When the reply has no data, both indicators stop and the list is left as it
                    // was.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String error) {
                ToastUtils.showShort(error);
                // On failure a load more rolls the page counter back, so the next attempt retries
                // that page.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both indicators are stopped whichever action started the request, so no spinner
                // keeps running.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_comsume;
    }

}
