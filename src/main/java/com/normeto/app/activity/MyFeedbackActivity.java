/*
 * Lists the signed-in user's feedback entries page by page, with pull-to-refresh and load-more,
 * and opens the detail screen for a tapped entry. page and isLoad are shared between the two
 * refresh-layout listeners and initData. The listeners set them, then initData requests that page
 * for LoginInfoUtil's uid. The success callback then replaces or appends the rows and tells the
 * refresh layout whether more pages remain. initView creates the adapter and refresh layout that
 * initListener and initData use.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.MyFeedbackAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MyFeedbackBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private MyFeedbackAdapter mAdapter;
    /**
     * 1-based page number sent with each request; it starts at 1 so the first initData call
     * fetches the first page.
     */
    private int page = 1;
    /**
     * Also the threshold for detecting the last page: a response shorter than this ends load-more.
     */
    private final int pageSize = 10;
    /**
     * True while the pending response belongs to a load-more, so its rows are appended instead of
     * replacing the list.
     */
    private boolean isLoad = false;

    @Override
    public void initListener() {
        // A pull-to-refresh resets to page 1 and clears isLoad, so the list is replaced
        // rather than appended to.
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
                // The page advances before the request, so initData asks for the next one; after
                // pages 1 and 2 have loaded, the next pull-up requests page 3.
                page++;
                isLoad = true;
                initData();
            }
        });

        // The tapped row's DTO is passed whole to the detail screen, which reads it back from the
        // Intent.
        mAdapter.setOnItemClickListener((adapter, view, position) -> MyFeedbackDetailActivity.invoke(mAdapter.getData().get(position)));
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mAdapter = new MyFeedbackAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<MyFeedbackBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MyFeedbackBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyFeedback(LoginInfoUtil.getUid(), page, pageSize));
                return ApiUtils.getApiService().getMyFeedback(body);
            }
        }, new RequestUtil.OnSuccessListener<MyFeedbackBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyFeedbackBean> result) {
                // The empty view is attached only once a response arrives, so no empty layout
                // flashes while the first page is loading.
                mAdapter.setEmptyView(R.layout.layout_empty_view);
                MyFeedbackBean data = result.customData;
                if (data != null) {
                    List<MyFeedbackBean.PageBreakListDTO> list = data.getPageBreakList();
                    // Example: with pageSize 10, a page of 7 rows marks the end of data and
                    // disables further load-more; exactly 10 rows allows another pull-up, even if
                    // that next page turns out empty.
                    if (list.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();

                    // isLoad is cleared here and on refresh, so a refresh after a load-more that
                    // returns null data still replaces the list.
                    if (isLoad) {
                        mAdapter.addData(list);
                        isLoad = false;
                    } else {
                        mAdapter.setList(list);
                    }

                } else {
                    // With no data both indicators are stopped so neither spinner is left running;
                    // the list itself is left unchanged.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

}
