/*
 * Shows a paged list of system notifications with pull-to-refresh and load-more. The fields page
 * and isLoad are state shared between the listeners and the response handler. Refresh resets page
 * to 1 and isLoad to false, and load-more increments page and sets isLoad to true; both then call
 * initData. initData requests that page with pageSize items, and its success handler either
 * replaces or appends the adapter data depending on isLoad. Tapping a row opens
 * SystemNotification2Activity with that row's id.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.SystemNotificationAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.SystemNotificationBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SystemNotificationActivity extends BaseActivity implements View.OnClickListener {
    private SystemNotificationAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number read when each request is built. It is 1 at start and after a refresh,
     * and is incremented before every load-more.
     */
    private int page = 1;
    /**
     * Items per page, and also the end-of-data threshold: a returned page shorter than this stops
     * further load-more.
     */
    private final int pageSize = 10;
    /**
     * Tells the success handler to append (true) or replace (false). It is reset to false after an
     * append.
     */
    private boolean isLoad = false;

    @Override
    public int getContentView() {
        return R.layout.activity_system_notification;
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                initData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The id is taken from the adapter's current data at the tapped position, so it
                // always matches what is on screen.
                int id = mAdapter.getData().get(position).getId();
                SystemNotification2Activity.invoke(id);
            }
        });
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mAdapter = new SystemNotificationAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Called by both the refresh and load-more listeners. The page value is read when
        // getObservable builds the request.
        RequestUtil.request(mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<SystemNotificationBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends SystemNotificationBean>> getObservable() {
                        return ApiUtils.getApiService().getAppReleaseList(
                                BaseRequestParams.hashMapParam(RequestParamsUtils.getAppReleaseList(
                                        2,
                                        page,
                                        pageSize)));
                    }
                }, new RequestUtil.OnSuccessListener<SystemNotificationBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SystemNotificationBean> o) {
                        SystemNotificationBean customData = o.customData;
                        // Set inside the success handler, so the empty layout can only appear once
                        // a response has arrived, not while the first load is pending.
                        mAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<SystemNotificationBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            // Example with pageSize 10: 7 items marks no more data and disables
                            // load-more. Exactly 10 items keeps load-more on, so the next page is
                            // requested even if it turns out to be empty.
                            if (pageBreakList.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            // Both indicators are finished whichever gesture started the request.
                            mRefreshLayout.finishRefresh();
                            // An append keeps the earlier pages. A replace, on refresh, discards
                            // them and shows only page 1.
                            if (isLoad) {
                                mAdapter.addData(pageBreakList);
                                isLoad = false;
                            } else {
                                mAdapter.setList(pageBreakList);
                            }
                        } else {
                            // With no payload, both indicators stop and the list is left
                            // unchanged.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
