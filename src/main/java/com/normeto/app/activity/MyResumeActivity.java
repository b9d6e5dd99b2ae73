/*
 * Shows the signed-in user's resumes as a paged list that can be refreshed and extended, lets the
 * user pick one, and sends it after a confirmation popup. invoke passes a mail and a
 * recruiting-info id as extras, and initView reads them back and creates the adapter and refresh
 * layout that initData and initListener rely on. initData requests the current page and either
 * replaces or appends rows, depending on isLoad. The refresh and load-more listeners set page and
 * isLoad before calling it again. The tapped row is kept in mPageBreakListDTO and is used by the
 * send request.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.MyResumeAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.popup.ResumeSendConfirmPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.RequestBody;

public class MyResumeActivity extends BaseActivity implements View.OnClickListener {
    private MyResumeAdapter mAdapter;
    /**
     * Sent with every request and also used to detect the last page: a reply shorter than this
     * ends load-more.
     */
    private final int pageSize = 10;
    private String mMail, mRecruitingInfoId;
    /**
     * True only while a load-more request is pending; onSuccess then appends instead of replacing,
     * and onFailure rolls page back.
     */
    private boolean isLoad = false;
    /**
     * 1-based page number sent to the server; a refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Resume row the user last tapped; it stays null until a row is clicked, and while null the
     * send button only shows a prompt.
     */
    private OrderCenterBean.PageBreakListDTO mPageBreakListDTO;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Stores both values under the keys "mail" and "recruitingInfoId", which initView reads from
     * the intent.
     */
    public static void invoke(String mail, String recruitingInfoId) {
        Bundle bundle = new Bundle();
        bundle.putString("mail", mail);
        bundle.putString("recruitingInfoId", recruitingInfoId);
        ActivityUtils.startActivity(bundle, MyResumeActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_resume;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {

            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                // page and pageSize are read when the observable is built, so a listener's change
                // to page affects the next call to initData.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.resumeInfoMine(LoginInfoUtil.getUid(), "7", 0, page, pageSize, null));
                return ApiUtils.getApiService().resumeInfoMine(body);
            }
        }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {

            @Override
            public void onSuccess(BaseResult<? extends OrderCenterBean> baseResult) {
                OrderCenterBean result = (OrderCenterBean) baseResult.customData;
                // The empty layout is set on every successful reply, so an empty list shows it
                // after the first response.
                mAdapter.setEmptyView(R.layout.layout_empty_view);
                if (result != null) {
                    List<OrderCenterBean.PageBreakListDTO> list = result.getPageBreakList();
                    if (list != null && list.size() > 0) {
                        // For example, a reply of 7 rows (fewer than 10) marks that there is no
                        // more data; a reply of exactly 10 leaves load-more open, even if the
                        // server has nothing left.
                        if (list.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // A load-more appends its rows and clears the flag; a first load or
                        // refresh replaces the whole list.
                        if (isLoad) {
                            mAdapter.addData(list);
                            isLoad = false;
                        } else {
                            mAdapter.setList(list);
                        }
                    } else {
                        // An empty reply clears the list only on page 1; an empty later page keeps
                        // the rows already shown.
                        if (page == 1) {
                            mAdapter.setList(null);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A missing payload is handled like an empty list.
                    if (page == 1) {
                        mAdapter.setList(null);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String error) {
                // The server or network error text is shown as a toast.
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
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Extras written by invoke; they are null if the activity was started some other way.
        mMail = getIntent().getStringExtra("mail");
        mRecruitingInfoId = getIntent().getStringExtra("recruitingInfoId");
        // Both buttons are routed to onClick through ClickProxy.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_sendResume).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // mAdapter and mRefreshLayout are created here, and initListener and initData dereference
        // them.
        mAdapter = new MyResumeAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_sendResume) {
            // Sending requires a selected resume; otherwise the user is asked to pick one.
            if (mPageBreakListDTO != null) {
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder.dismissOnTouchOutside(true);
                // The cast on show() below depends on the popup being a ResumeSendConfirmPopup.
                BasePopupView popupView = new ResumeSendConfirmPopup(mActivity);
                builder.asCustom(popupView);
                ((ResumeSendConfirmPopup) popupView.show()).setCallBackListener(new CallBackListener() {

                    @Override
                    public void success() {
                        // Runs only when the popup's success callback fires, that is, after the
                        // user confirms.
                        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {

                            @Override
                            public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                                // Combines the mail and recruiting id from the intent with the
                                // service id and language id of the selected row.
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.sendResume(mMail, mPageBreakListDTO.getServiceId(), mRecruitingInfoId, mPageBreakListDTO.getLanguageId()));
                                return ApiUtils.getApiService().sendResume(body);
                            }
                        }, new RequestUtil.OnSuccessListener<Object>() {

                            @Override
                            public void onSuccess(BaseResult<?> baseResult) {
                                // Shows the server's message and closes the screen after a
                                // successful send.
                                ToastUtils.showShort(baseResult.message);
                                finish();
                            }
                        });
                    }
                });
            } else {
                ToastUtils.showShort(getString(R.string.please_select_resume));
            }
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter is told which position is selected, and that row is stored for the
                // send request.
                mAdapter.changePosition(position);
                mPageBreakListDTO = mAdapter.getData().get(position);
            }
        });
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1 and clears any pending load-more state,
                // so the reply replaces the list.
                page = 1;
                isLoad = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and lowered again if the request fails.
                page++;
                isLoad = true;
                initData();
            }
        });
    }
}
