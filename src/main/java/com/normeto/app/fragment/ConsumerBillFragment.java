/*
 * Shows one status-filtered, paged list of the user's consumer bills, with pull to refresh and
 * load more. newInstance stores the status in the arguments, and initView reads it and wires up
 * the list. initData posts the current page, page size and status to findMyConsumerBill. The
 * listeners move the shared page and isLoad fields before each call to initData, and the reply
 * handlers use isLoad to decide whether to append or replace and whether to undo a failed page
 * step. Tapping a row opens the detail screen for that bill.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ConsumerBillDetailActivity;
import com.normeto.app.adapter.ConsumerBillAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 消费账单项
 */
public class ConsumerBillFragment extends BaseFragment {

    /**
     * Status filter sent with every request, read from the arguments in initView.
     */
    private String mStatus;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ConsumerBillAdapter mBillAdapter;


    /**
     * One-based page number sent with the next request; it is changed only by the refresh and
     * load-more listeners and rolled back after a failed load more.
     */
    private int page = 1;
    /**
     * Rows requested per page; it is also the threshold for deciding that there is nothing more to
     * load.
     */
    private final int pageSize = 10;
    /**
     * 当前请求是否为加载更多
     */
    private boolean isLoad = false;

    public ConsumerBillFragment() {
    }

    public static ConsumerBillFragment newInstance(String status) {
        ConsumerBillFragment fragment = new ConsumerBillFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        // The fragment must be built with newInstance, which puts the status key read here into
        // the arguments.
        mStatus = getArguments().getString("status");
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mBillAdapter = new ConsumerBillAdapter();
        mRecyclerView.setAdapter(mBillAdapter);
    }

    @Override
    protected void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ConsumerBillBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ConsumerBillBean>> getObservable() {
                // page and mStatus are read when the observable is built, so the values the
                // listeners set just before calling initData are the ones sent.
                HashMap<String, Object> findMyConsumerBillParams = RequestParamsUtils
                        .findMyConsumerBill(LoginInfoUtil.getUid(), page, pageSize, mStatus);
                RequestBody requestBody = BaseRequestParams.hashMapParam(findMyConsumerBillParams);
                return ApiUtils.getApiService().findMyConsumerBill(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ConsumerBillBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ConsumerBillBean> baseResult) {
                // Setting the empty layout inside the reply keeps it from appearing before the
                // first page comes back.
                mBillAdapter.setEmptyView(R.layout.layout_empty_view);
                ConsumerBillBean bean = baseResult.customData;
                if (bean != null) {
                    List<ConsumerBillBean.ResultListDTO> resultList = bean.getResultList();

                    // A short page ends paging: with pageSize 10, a reply of 7 rows turns off
                    // further load more, while exactly 10 rows leaves it on even if no more rows
                    // exist.
                    if (resultList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    if (isLoad) {
                        mBillAdapter.addData(resultList);
                        // The flag is cleared after a successful reply carrying data; with a null
                        // bean it stays set until the next refresh clears it.
                        isLoad = false;
                    } else {
                        // A refresh or the first load replaces the whole list with page 1's rows.
                        mBillAdapter.setList(resultList);
                    }
                } else {
                    // With no data object, both indicators are stopped and the list is left as it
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
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page and isLoad are both reset here, so the first page replaces the list.
                page = 1;
                isLoad = false;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                initData();
            }
        });

        mBillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's bean is looked up by its position in the adapter data and
                // handed to the detail activity.
                ConsumerBillDetailActivity.invoke(mBillAdapter.getData().get(position));
            }
        });


    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_consumer_bill;
    }

}
