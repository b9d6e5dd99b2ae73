/*
 * Shows a paged list of received resumes in a pull-to-refresh RecyclerView, where each card can be
 * opened or deleted. initView builds the views and adapter. initListener wires refresh, load-more
 * and child clicks onto them, so initView must run first. initData fetches the page held in page
 * through RequestUtil. Refresh and load-more share the page and isLoad fields: each sets them
 * before calling initData, and the success callback reads isLoad to choose between appending and
 * replacing, then resets it.
 */
package com.normeto.app.jobrecruitment.activity;

import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobResumeManagementAdapter;
import com.normeto.app.jobrecruitment.model.ResumeManagementBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;

public class ResumeManagementActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Sent with every request; a response with fewer items than this is treated as the last page.
     */
    private final int pageSize = 10;
    private JobResumeManagementAdapter mAdapter;
    /**
     * Set only by load-more, so the next successful response is appended instead of replacing the
     * list; cleared once the page is appended or fails, or a refresh starts.
     */
    private boolean isLoad = false;
    /**
     * One-based number of the page last requested. Load-more increments it before fetching, and a
     * response with no list on that path decrements it back.
     */
    private int page = 1;

    @Override
    public void initListener() {
        // Refresh resets to the first page and clears isLoad, so the response replaces the whole
        // list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoad = false;
            initData();

        });
        // Load-more advances the page first, e.g. from 2 to 3. If the response carries no list,
        // initData rolls it back to 2, so the next pull asks for the same page again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isLoad = true;
            initData();
        });


        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });


        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap goes on only when SystemUtil.isFastClick() returns true; otherwise it is
                // dropped.
                if (!SystemUtil.isFastClick()) return;

                //item点击事件
                ResumeManagementBean.PageBreakListDTO resultListDTO = (ResumeManagementBean.PageBreakListDTO) adapter.getData().get(position);
                int id = view.getId();
                // The card opens the detail screen with the entry's service id, its area id and
                // the current user's uid. The delete button sends a delete request for that
                // service id.
                if (id == R.id.cardView) {
                    JobResumeDetailsActivity.invoke(resultListDTO.getServiceId(), resultListDTO.getAreaId(), LoginInfoUtil.getUid());
                } else if (id == R.id.delete) {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<?>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.deletedMyReceivedResume(resultListDTO.getServiceId()));
                            return ApiUtils.getApiService().deletedMyReceivedResume(body);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            // The row leaves the list only inside the success callback, at the
                            // position captured when it was tapped.
                            adapter.removeAt(position);
                        }
                    });
                }

            }
        });

    }


    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new JobResumeManagementAdapter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_resume_management;
    }


    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResumeManagementBean>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyReceivedResume(page, pageSize));
                        return ApiUtils.getApiService().getMyReceivedResume(body);
                    }
                },
                new RequestUtil.OnSuccessListener<ResumeManagementBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends ResumeManagementBean> result) {
                        ResumeManagementBean customData = (ResumeManagementBean) result.customData;
                        // The empty view is set on every response, so it shows whenever the
                        // resulting list is empty.
                        mAdapter.setEmptyView(R.layout.layout_empty_view);
                        // A missing body or list still stops both the refresh and load-more
                        // indicators. On page 1 it clears the list, and during load-more it undoes
                        // the page increment.
                        if (null == customData || null == customData.getPageBreakList()) {

                            if (page == 1) {
                                mAdapter.setList(null);
                            }
                            if (isLoad) {
                                page--;
                                isLoad = false;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            return;
                        }

                        List<ResumeManagementBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                        //判断数据量少于每页请求的数量就不再上拉加载
                        if (pageBreakList.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // isLoad is cleared after an append and when a refresh starts, so a refresh
                        // that follows still replaces the list.
                        if (isLoad) {
                            // Appending keeps the rows already shown, while setList replaces them
                            // on the first load or after a refresh.
                            mAdapter.addData(pageBreakList);
                            isLoad = false;
                        } else {
                            mAdapter.setList(pageBreakList);
                        }

                    }
                });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models created through this activity get an empty CreationExtras instead of the
        // activity's default extras.
        return CreationExtras.Empty.INSTANCE;
    }

}
