/*
 * Shows a page-by-page list of the user's air express orders for the status passed to newInstance.
 * Resume and pull-to-refresh reload page 1, load more asks for the next page, and all three go
 * through loadOrderData. The page counter and the isLoad flag are shared between these triggers
 * and the request callbacks. isLoad decides whether a result is appended or replaces the list, and
 * a failed load more rolls the page back. Tapping a row opens that order's details.
 */
package com.normeto.app.express.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.express.activity.PortOrderDetailsActivity;
import com.normeto.app.express.adapter.PortOrderAdapter;
import com.normeto.app.express.model.AirOrderBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class PortOrderFragment extends BaseFragment {

    //订单类型
    private int status;
    //当前页
    private int page = 1;
    //数量
    private final int pageSize = 10;
    //刷新
    private SmartRefreshLayout mRefreshLayout;
    //列表
    private RecyclerView mRecyclerView;
    //当前为加载更多
    private boolean isLoad = false;

    //列表数据
    private List<AirOrderBean.ResultListDTO> resultList = new ArrayList<>();
    //列表适配器
    private PortOrderAdapter mAdapter;

    //当前layout管理器
    private LinearLayoutManager linearLayoutManager;

    //初始化方法 传递订单类型
    public static PortOrderFragment newInstance(int status) {
        PortOrderFragment fragment = new PortOrderFragment();
        Bundle bundle = new Bundle();
        // initView reads this "status" argument back, so the fragment is meant to be built through
        // this method; without arguments, getArguments() would return null there.
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_port_order;
    }

    @Override
    public void initView() {
        status = getArguments().getInt("status");
        //绑定控件id
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter starts from the fragment's resultList, which is empty until the first
        // request returns.
        mAdapter = new PortOrderAdapter(R.layout.item_port_order, resultList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume and replaces the list with it.
        page = 1;
        isLoad = false;
        loadOrderData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and clearing isLoad makes the result replace the list
                // instead of being appended.
                page = 1;
                isLoad = false;
                loadOrderData();
            }
        });
        //加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request is built, so the request asks for
                // the next page; for example, after page 2 it asks for page 3.
                page++;
                isLoad = true;
                loadOrderData();
            }
        });
        //点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转详情
                PortOrderDetailsActivity.invoke(mAdapter.getData().get(position));
            }
        });


    }

    //加载列表数据
    private void loadOrderData() {
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AirOrderBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends AirOrderBean>> getObservable() {
                // Page, page size and status are read when getObservable runs, so the values set
                // by the triggering listener are the ones sent along with the user id.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyAirExpressList(LoginInfoUtil.getUid(), page, pageSize, status));
                return ApiUtils.getApiService().findMyAirExpressList(body);
            }

        }, new RequestUtil.OnSuccessListener<AirOrderBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AirOrderBean> result) {
                AirOrderBean customData = result.customData;

                //加载空View
                mAdapter.setEmptyView(R.layout.layout_empty_view_tr);

                if (customData != null) {
                    // This local list shadows the resultList field of the same name.
                    List<AirOrderBean.ResultListDTO> resultList = customData.getResultList();
                    //判断分页是否有下一页
                    if (resultList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }

                    mRefreshLayout.finishRefresh();
                    // An appended page keeps earlier rows; any other load replaces them, so
                    // refresh and resume both show only page 1 again.
                    if (isLoad) {
                        mAdapter.addData(resultList);
                        isLoad = false;
                    } else {
                        mAdapter.setList(resultList);
                    }
                } else {
                    // Without customData the list is left untouched, and both indicators are ended
                    // so neither spinner keeps running.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String error) {
                // On failure a load more rolls the page counter back, so the next attempt retries
                // that page.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both indicators are ended because the failed request may have come from either a
                // refresh or a load more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });

    }

}
