/*
 * Dispatches callbacks from several interfaces to static handlers, picking the branch by the type
 * given at construction and casting the shared target to the class that branch needs.
 * getObservable, onSuccess and b switch on type, while run and onRefresh ignore it and always
 * apply a single cast. Type and target must therefore be created as a matching pair for whichever
 * interface the instance is registered with.
 */
package com.normeto.app.fragment;

import com.normeto.app.jobrecruitment.activity.CompanyDetailsActivity;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.jobrecruitment.fragment.JobHomeItemFragment;
import com.normeto.app.jobrecruitment.fragment.JobResumeHotFragment;
import com.normeto.app.purchase.activity.PurchaseSearchActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.web.MyApi;
import com.seldenex.android.module_library.model.BaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import p7.m_2;
import p7.x_2;

/**
 * 通用结果分发器——按 type 将各接口回调转发到对应的方法
 */
public final class ResultDispatcher implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        RequestUtil.ObservableProvider,
        RequestUtil.OnSuccessListener,
        p7.a_2.b_2,
        ua.naiksoftware.stomp.HeartBeatTask.a_3,
        io.reactivex.functions.Action {
    public final int type;
    public final Object target;

    public ResultDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Observable getObservable() {
        // Only type 1 builds the recruiting-info request; every other type builds the purchase
        // search request from a PurchaseSearchActivity.
        switch (type) {
            case 1:
                return CompanyDetailsActivity.createRecruitingInfoRequest((CompanyDetailsActivity) target);
            default:
                return PurchaseSearchActivity.createSearchRequest((PurchaseSearchActivity) target);
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // Types 2, 3 and 4 have their own handlers; any other type treats target as a String and
        // passes it with the result to MyApi.onMineInfoResult.
        switch (type) {
            case 2:
                JobBrecruitmentActivity.onFilterListLoaded((JobBrecruitmentActivity) target, result);
                break;
            case 3:
                JobHomeItemFragment.handleSearchResult((JobHomeItemFragment) target, result);
                break;
            case 4:
                JobResumeHotFragment.handleCollectResult((JobResumeHotFragment) target, result);
                break;
            default:
                MyApi.onMineInfoResult((String) target, result);
        }

    }

    /**
     * Ignores type and always casts target to AbstractConnectionProvider.
     */
    @Override
    public final void run() {
        ((ua.naiksoftware.stomp.provider.AbstractConnectionProvider) target).e();
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The refresh layout is downcast to SmartRefreshLayout, so this listener must be attached
        // to that concrete class.
        RecruitRecommendFragment.onRefresh((RecruitRecommendFragment) target, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void b(x_2.a_2 listener) {
        // Type 7 passes a p7.g_2 target straight on; otherwise target is an m_2.a_2, and its a.f
        // and l values are forwarded together.
        switch (type) {
            case 7:
                listener.i((p7.g_2) target);
                break;
            default:
                m_2.a_2 event = (m_2.a_2) target;
                listener.E(event.a.f, event.l);
        }

    }
}
