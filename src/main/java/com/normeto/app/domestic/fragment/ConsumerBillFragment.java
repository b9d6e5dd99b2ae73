/*
 * Shows the signed-in user's consumer bills for one status as a paged list with pull-to-refresh
 * and load-more. The refresh and load-more listeners set the shared page and isLoad fields and
 * then call initData, which asks for that page and either replaces or appends the adapter's rows.
 * initListener and initData use the views and adapter that initView creates, so initView has to
 * run first. Tapping a row opens its detail screen.
 */
package com.normeto.app.domestic.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.ConsumerBillDetailActivity;
import com.normeto.app.domestic.adapter.ConsumerBillAdapter;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

//消费订单
public class ConsumerBillFragment extends BaseFragment {

    /**
     * Bill status sent with every request; initView reads it from the arguments that newInstance
     * stored.
     */
    private String mStatus;

    /**
     * One-based page number sent to the server: set to 1 on refresh, raised on load-more and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True while a load-more request is pending, so the success handler appends rather than
     * replaces; the handlers clear it after appending or on failure.
     */
    private boolean isLoad = false;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ConsumerBillAdapter mBillAdapter;


    /**
     * The status travels in the arguments Bundle under "status", the key initView reads.
     */
    public static ConsumerBillFragment newInstance(String status) {
        ConsumerBillFragment fragment = new ConsumerBillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {
        // Listener is assigned to the field directly rather than through a setter; page goes back
        // to 1 and isLoad is cleared so the result replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request; a failed load-more rolls it back.
                page += 1;
                isLoad = true;
                initData();
            }
        });
        mBillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data, so the tapped bill object
                // itself is handed to the detail screen.
                ConsumerBillDetailActivity.invoke(mBillAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void initView() {
        // Throws a NullPointerException if the fragment was created without arguments, so it has
        // to be built through newInstance.
        mStatus = getArguments().getString("status");
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mBillAdapter = new ConsumerBillAdapter();
        mRecyclerView.setAdapter(mBillAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_consumer_bill;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ConsumerBillBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ConsumerBillBean>> getObservable() {
                // page, pageSize and mStatus are read when the request is built, so the values the
                // listeners set just before calling initData are the ones sent.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyConsumerBill(LoginInfoUtil.getUid(), page, pageSize, mStatus));
                return ApiUtils.getApiService().findMyConsumerBill(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ConsumerBillBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ConsumerBillBean> baseResult) {
                // Set on each success, so the empty placeholder shows once a response has come
                // back with no rows.
                mBillAdapter.setEmptyView(R.layout.layout_empty_view);
                ConsumerBillBean data = baseResult.customData;
                if (data != null) {
                    List<ConsumerBillBean.ResultListDTO> mList = data.getResultList();
                    // A short page means the end: 7 rows with pageSize 10 turns load-more off,
                    // while exactly 10 leaves it on and the next call, returning 0 rows, turns it
                    // off.
                    if (mList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    // Load-more appends the page; a refresh or first load replaces the whole list.
                    if (isLoad) {
                        isLoad = false;
                        mBillAdapter.addData(mList);
                    } else {
                        mBillAdapter.setList(mList);
                    }
                } else {
                    // With no data the indicators are still stopped, and the list stays as it was.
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
}
