/*
 * Bridges tab changes, load-more from a refresh layout, list dismissal and selection,
 * client-config updates and request callbacks to handlers on one target fixed at construction.
 * getObservable and onSuccess pick a handler by tag, and unlisted tags reach each switch's default
 * branch. The other methods ignore the tag and cast the target to one type each. In two request
 * branches the target is plain data rather than a screen: a delete bean for tag 3 and a String for
 * tag 7.
 */
package com.normeto.app;

import android.view.View;

import com.normeto.app.activity.IdleShoppingChatActivity;
import com.normeto.app.activity.RecruitDetailsActivity;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.fragment.MainHomeFragment;
import com.normeto.app.fragment.RecruitRecommendFragment;
import com.normeto.app.jobrecruitment.activity.CompanyDetailsActivity;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.activity.JobZoneActivity;
import com.normeto.app.jobrecruitment.fragment.JobMeFragment;
import com.normeto.app.jobrecruitment.fragment.JobResumeHotFragment;
import com.normeto.app.model.IdleSoldBoughtDeleteBean;
import com.normeto.app.purchase.activity.PurchaseSearchActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.web.MyApi;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.paypal.pyplcheckout.home.view.customviews.PayPalSnappingRecyclerView;
import com.paypal.pyplcheckout.home.view.customviews.SnappingRecyclerView;
import com.paypal.pyplcheckout.home.view.interfaces.UpdateClientConfigListener;
import com.paypal.pyplcheckout.home.viewmodel.MainPaysheetViewModel;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import io.reactivex.Observable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class TaggedListenerAdapter implements FragmentTabAdapter.OnTabChangeListener, RequestUtil.ObservableProvider, RequestUtil.OnFailureListener, OnLoadMoreListener, RequestUtil.OnSuccessListener, BaseActivity.SuccessListener, SnappingRecyclerView.OnViewDismissedListener, UpdateClientConfigListener {
    public final int tag;

    public final Object target;

    public TaggedListenerAdapter(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Tag is ignored; the new tab index goes straight to a MainActivity target.
     */
    @Override // com.normeto.app.adapter.FragmentTabAdapter.OnTabChangeListener
    public final void OnTabChanged(int index) {
        ((MainActivity) this.target).updateTabSelection(index);
    }

    @Override // com.normeto.app.utils.RequestUtil.ObservableProvider
    public final Observable getObservable() {
        int i = this.tag;
        Object target = this.target;
        // Tags 1, 2, 3 and 7 have their own builders.
        switch (i) {
            case 1:
                return IdleShoppingChatActivity.createCartRequest((IdleShoppingChatActivity) target);
            case 2:
                return RecruitDetailsActivity.buildRecruitDetailObservable((RecruitDetailsActivity) target);
            case 3:
                // Here the target is the bean describing the order to delete, not a fragment.
                return IdleSoldBoughtFragment.buildDeleteOrderCall((IdleSoldBoughtDeleteBean) target);
            case 7:
                // The target is the search String itself; anything else fails the cast.
                return JobResumeDetailsActivity.buildResumeSearchRequest((String) target);
            default:
                // Every unlisted tag, such as 0 or 6, needs a JobResumeHotFragment target.
                return JobResumeHotFragment.buildHistoryObservable((JobResumeHotFragment) target);
        }
    }

    @Override // com.paypal.pyplcheckout.home.view.customviews.SnappingRecyclerView.OnViewDismissedListener
    public final void onDismissed(View dismissedView, int dismissedPosition) {
        // Dismissed view and position are passed through untouched; the tag is not used.
        PayPalSnappingRecyclerView.a((PayPalSnappingRecyclerView) this.target, dismissedView, dismissedPosition);
    }

    @Override // com.normeto.app.utils.RequestUtil.OnFailureListener
    public final void onFailure(String str) {
        // Tag is ignored; the failure text goes to a MainHomeFragment target.
        MainHomeFragment.finishGoodsRefresh((MainHomeFragment) this.target, str);
    }

    @Override // loadmore.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Forwards the RefreshLayout that raised load-more to a RecruitRecommendFragment target.
        RecruitRecommendFragment.onLoadMore((RecruitRecommendFragment) this.target, refreshLayout);
    }

    @Override // com.normeto.app.utils.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult baseResult) {
        int i = this.tag;
        Object target = this.target;
        // Tags 6, 8 and 9 have handlers; any other tag, such as 1 or 7, needs a
        // PurchaseSearchActivity target.
        switch (i) {
            case 6:
                CompanyDetailsActivity.handleRecruitingInfoResult((CompanyDetailsActivity) target, baseResult);
                return;
            case 8:
                JobZoneActivity.onDataResult((JobZoneActivity) target, baseResult);
                return;
            case 9:
                JobMeFragment.handleAdResult((JobMeFragment) target, baseResult);
                return;
            default:
                PurchaseSearchActivity.handleSearchResult((PurchaseSearchActivity) target, baseResult);
                return;
        }
    }

    @Override // com.paypal.pyplcheckout.home.view.interfaces.UpdateClientConfigListener
    public final void onUpdateClientConfig() {
        // Takes no arguments; only the view-model target is forwarded.
        MainPaysheetViewModel.z((MainPaysheetViewModel) this.target);
    }

    @Override // com.seldenex.android.module_library.app.BaseActivity.SuccessListener
    public final void success() {
        // Tag is ignored; the target must be a MyApi.
        MyApi.startScanActivity((MyApi) this.target);
    }
}
