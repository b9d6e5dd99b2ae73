/*
 * Shows the signed-in user's delivery records from getMineDelivery in a paged list with
 * pull-to-refresh and load-more, and opens the posting detail for a tapped row. A refresh resets
 * page to 1 so the next response replaces the list. A load-more raises page and sets isLoad so the
 * next successful response is appended instead. initData reads page when the request is built, and
 * its success callback reads and clears isLoad. initListener uses the adapter and refresh layout
 * created in initView, so it needs initView to have run first.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.MeApplyAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MeApplyActivity extends BaseActivity implements View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MeApplyAdapter mMeApplyAdapter;
    /**
     * Expected rows per page: a response with fewer rows than this ends paging, while a full page
     * leaves load-more enabled.
     */
    private final int pageSize = 10;
    /**
     * True only from a load-more gesture until its response is handled; it decides between
     * appending and replacing the list.
     */
    private boolean isLoad = false;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;


    @Override
    public int getContentView() {
        return R.layout.activity_me_apply;
    }


    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 with isLoad still false makes the response replace the
                // whole list.
                page = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 are shown, the next load-more sends page 3, and
                // isLoad makes its rows append below the existing 20.
                page++;
                isLoad = true;
                initData();
            }
        });

        mMeApplyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data list directly. The posting id and
                // the current uid are passed with a null second argument.
                PostsDetailActivity.invoke(mMeApplyAdapter.getData().get(position).getRecruitingInfoId(), null,
                        LoginInfoUtil.getUid());
            }
        });
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mMeApplyAdapter = new MeApplyAdapter();
        mRecyclerView.setAdapter(mMeApplyAdapter);
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<MyFavoriteBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MyFavoriteBean>> getObservable() {
                        // Built inside getObservable, so page is read at request time. The size
                        // argument is 10, the same as pageSize.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.getMineDelivery(LoginInfoUtil.getUid(), page, 10));
                        return ApiUtils.getApiService().getMineDelivery(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MyFavoriteBean> data) {
                        MyFavoriteBean myFavoriteBean = data.customData;
                        // Set before any data arrives, so an empty result shows the empty layout
                        // instead of a blank list.
                        mMeApplyAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (myFavoriteBean != null) {
                            List<MyFavoriteBean.PageBreakListDTO> pageBreakList = myFavoriteBean.getPageBreakList();
                            // Example: 10 rows keeps load-more available, while 4 rows marks the
                            // list as having no more data.
                            if (pageBreakList.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            // The flag is cleared right after use so that a later refresh replaces
                            // the list again.
                            if (isLoad) {
                                mMeApplyAdapter.addData(pageBreakList);
                                isLoad = false;
                            } else {
                                mMeApplyAdapter.setList(pageBreakList);
                            }
                        } else {
                            // A null payload clears the list only on the first page. On later
                            // pages the rows already shown stay, and only the spinners stop.
                            if (page == 1) {
                                mMeApplyAdapter.setList(null);
                                mMeApplyAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            isLoad = false;
                        }

                    }
                });
    }

    /**
     * Supplies no creation extras to the default ViewModel factory.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }


    @Override
    public void onClick(View view) {
        // Only the back arrow is wired to this listener, and it closes the screen.
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }
}
