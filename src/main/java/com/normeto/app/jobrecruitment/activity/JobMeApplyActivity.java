/*
 * Shows the current user's delivery records as a paged list with pull-to-refresh and load-more,
 * and lets each row open its posting, deliver again or delete the record. initView builds the
 * views and adapter, initListener then wires the refresh layout and row clicks to them, and
 * initData fetches one page. The fields page and isLoad are shared between the listeners and
 * initData: the listeners set them before calling initData, and its success callback reads them to
 * choose between replacing and appending rows, then resets or rolls them back.
 */
package com.normeto.app.jobrecruitment.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobMeApplyAdapter;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.DeliveryPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import okhttp3.RequestBody;

public class JobMeApplyActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private JobMeApplyAdapter mMeApplyAdapter;
    /**
     * Page size sent with each request and also the last-page threshold: a response shorter than
     * this ends load-more.
     */
    private final int pageSize = 10;
    /**
     * True only while a load-more request is pending; it makes onSuccess append instead of replace
     * and lets a null response undo the page increment.
     */
    private boolean isLoad = false;
    /**
     * 1-based page index sent to the server; refresh resets it to 1 and load-more advances it
     * before the request.
     */
    private int page = 1;


    public JobMeApplyActivity() {
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Requests the first page again; when isLoad is false the response replaces the
                // whole list.
                page = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and isLoad marks it as an append, e.g.
                // going from page 2 to 3 adds the rows of page 3 after the 20 already shown.
                page++;
                isLoad = true;
                initData();
            }
        });

        // Initialized in initView, so initListener must run after it; a tap on the row opens the
        // posting detail with its recruiting info id, area id and the current uid.
        mMeApplyAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyFavoriteBean.PageBreakListDTO item = (MyFavoriteBean.PageBreakListDTO) adapter.getData().get(position);
            PostsDetailActivity.invoke(item.getRecruitingInfoId(), item.getAreaId(), LoginInfoUtil.getUid());
        });

        mMeApplyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The handler goes on only when isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                MyFavoriteBean.PageBreakListDTO item = (MyFavoriteBean.PageBreakListDTO) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.cardView) {
                    PostsDetailActivity.invoke(item.getRecruitingInfoId(), item.getAreaId(), LoginInfoUtil.getUid());
                } else if (id == R.id.tv_apply) {
                    // An empty token sends the user to login instead of opening a popup.
                    String token = LoginInfoUtil.getToken();
                    if (TextUtils.isEmpty(token)) {
                        ActivityUtils.startActivity(LoginActivity.class);
                    } else {
                        // The stored "authentication" int picks the path: 0, which is also the
                        // default when unset, shows the certification popup, and any other value
                        // opens the delivery popup.
                        boolean isCertification = SPUtils.getInstance().getInt("authentication", 0) != 0;
                        if (!isCertification) {//未认证;
                            com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                            // asCustom attaches the builder's options to the popup before show, so
                            // this popup cannot be closed by tapping outside.
                            popupBuilder.dismissOnTouchOutside(false);
                            ApplyCertificationPopup applyCertificationPopup = new ApplyCertificationPopup(mActivity);
                            popupBuilder.asCustom(applyCertificationPopup);
                            applyCertificationPopup.show();
                            return;
                        }
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        popupBuilder.dismissOnTouchOutside(true);
                        DeliveryPopup deliveryPopup = new DeliveryPopup(mActivity, item.getMail(), item.getRecruitingInfoId(), item.getLanguageId());
                        popupBuilder.asCustom(deliveryPopup);
                        deliveryPopup.show();
                        // On success only this row is marked delivered and redrawn; the list is
                        // not reloaded.
                        deliveryPopup.setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                item.setIsDelivery("true");
                                adapter.notifyItemChanged(position);
                            }
                        });
                    }
                } else if (id == R.id.delete) {
                    // Sends the row's recruiting info id; the row at the position captured at tap
                    // time is removed only after the server reports success.
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.deletedMineDelivery(item.getRecruitingInfoId()));
                            return ApiUtils.getApiService().deletedMineDelivery(body);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            adapter.removeAt(position);
                        }
                    });
                }

            }
        });
    }


    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Created here because initListener registers its click listeners on this adapter.
        mMeApplyAdapter = new JobMeApplyAdapter(false);
        mRecyclerView.setAdapter(mMeApplyAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_job_me_apply;
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        // No extras are supplied to ViewModel factories.
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {
        // Uses the values of page and pageSize at the moment the request is built.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyFavoriteBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MyFavoriteBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getMineDelivery(LoginInfoUtil.getUid(), page, pageSize));
                return ApiUtils.getApiService().getMineDelivery(body);
            }
        }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyFavoriteBean> result) {
                MyFavoriteBean bean = result.customData;
                // Set on every response so an empty list shows the placeholder layout.
                mMeApplyAdapter.setEmptyView(R.layout.layout_empty_view);
                if (bean != null) {
                    List<MyFavoriteBean.PageBreakListDTO> list = bean.getPageBreakList();
                    // With pageSize 10, a page of 7 rows ends load-more with no more data, while
                    // 10 rows leave load-more enabled for the next page.
                    if (list.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();//是否不足一页
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    // An append keeps earlier rows and clears the flag; any other response
                    // replaces the adapter's data.
                    if (isLoad) {
                        mMeApplyAdapter.addData(list);
                        isLoad = false;
                    } else {
                        mMeApplyAdapter.setList(list);
                    }

                } else {
                    // When the response has no data, the list is cleared only on the first page. A
                    // failed later page keeps the rows already loaded, and the page counter is
                    // rolled back.
                    if (page == 1) {
                        mMeApplyAdapter.setList(null);
                        mMeApplyAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    if (isLoad) page--;
                    isLoad = false;
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }


}
