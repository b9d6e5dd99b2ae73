package com.normeto.app.activity;

import android.view.View;

import com.normeto.app.adapter.IdleShoppingSettlementAdapter;
import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.normeto.app.fragment.SortNewsFragment;
import com.normeto.app.fragment.TabLandMeFragment;
import com.normeto.app.jobrecruitment.activity.CompanyModificationActivity;
import com.normeto.app.jobrecruitment.activity.JobSearchActivity;
import com.normeto.app.jobrecruitment.activity.ResumeManagementActivity;
import com.normeto.app.jobrecruitment.fragment.JobRecruitHotFragment;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.purchase.fragment.PurchaseItemFragment;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.web.MySeaWayApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldenex.android.module_library.model.BaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;

/**
 * Shared forwarder for many unrelated listener interfaces. Each method casts target to the one
 * type it expects, so an instance is valid only for the interface its creator registered it under,
 * with a matching kind.
 */
public final class MultiTaskCallback
        implements IdleShoppingSettlementAdapter.ItemPositionClick, RequestUtil.ObservableProvider, OnRefreshListener, RequestUtil.OnSuccessListener, Consumer {

    // Selects which target and handler a call is forwarded to.
    public final int kind;

    public final Object target;

    public MultiTaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Target must be an ItemEmitter and each accepted value a StreamItem, else ClassCastException.
     */
    @Override
    public void accept(Object uri) {
        ((PublishSubject) target).onNext(uri);
    }

    @Override
    public Observable getObservable() {
        // Kinds 1, 5 and 8 pick their requests; all others, including kinds meant for onSuccess,
        // fetch the purchase list from a PurchaseItemFragment target.
        switch (kind) {
            case 1:
                return IdleShoppingCartFragment.createCartRequest((IdleShoppingCartFragment) target);
            case 5:
                return JobSearchActivity.createJobContentRequest((JobSearchActivity) target);
            case 8:
                return PurchaseDetailsActivity.createDetailObservable((PurchaseDetailsActivity) target);
            default:
                return PurchaseItemFragment.fetchPurchaseList((PurchaseItemFragment) target);
        }
    }

    /**
     * Ignores kind; target must be an IdleShoppingChatActivity.
     */
    @Override
    public void onClick(int index, BaseQuickAdapter adapter, View child, int position) {
        IdleShoppingChatActivity.forwardItemChildClick((IdleShoppingChatActivity) target, index, adapter, child, position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh layout is cast to SmartRefreshLayout, so only that implementation may invoke
        // this.
        SortNewsFragment.refresh((SortNewsFragment) target, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public void onSuccess(BaseResult response) {
        // Kinds 3, 4, 6 and 7 have dedicated handlers; any other kind treats target as a String
        // and passes it with the response.
        switch (kind) {
            case 3:
                TabLandMeFragment.onAdResult((TabLandMeFragment) target, response);
                return;
            case 4:
                CompanyModificationActivity.handleSubmitResult((CompanyModificationActivity) target, response);
                return;
            case 6:
                ResumeManagementActivity.invokeResumeResult((ResumeManagementActivity) target, response);
                return;
            case 7:
                JobRecruitHotFragment.handleHistoryResult((JobRecruitHotFragment) target, response);
                return;
            default:
                MySeaWayApi.handleMineResult((String) target, response);
        }
    }

}
