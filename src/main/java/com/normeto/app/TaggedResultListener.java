/*
 * Dispatches callbacks from the request helper, a data listener, a callback listener and a
 * snapping list's selection to handlers on one target. The tag selects the branch in getObservable
 * and onSuccess, and tags with no case reach each switch's default branch. In two request branches
 * the target is the request's own input, a result-list entry or a String, rather than a screen.
 * The remaining methods ignore the tag and cast the target to a single type.
 */
package com.normeto.app;

import android.view.View;

import com.normeto.app.activity.HomePageActivity;
import com.normeto.app.activity.IdleOrderDetailActivity;
import com.normeto.app.activity.IdleShoppingChatActivity;
import com.normeto.app.activity.RecruitDetailsActivity;
import com.normeto.app.activity.SendResumeActivity;
import com.normeto.app.fragment.AccountFragment;
import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.jobrecruitment.activity.CompanyModificationActivity;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.jobrecruitment.fragment.JobRecruitHotFragment;
import com.normeto.app.jobrecruitment.fragment.JobResumeHotFragment;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.IdleSoldBoughtBean;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;
import com.paypal.pyplcheckout.home.view.customviews.PayPalSnappingRecyclerView;
import com.paypal.pyplcheckout.home.view.customviews.SnappingRecyclerView;

import io.reactivex.Observable;

public final class TaggedResultListener implements CallBackListener, RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener, DataListener, SnappingRecyclerView.OnViewSelectedListener {
    public final int tag;

    public final Object target;

    public TaggedResultListener(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override // com.normeto.app.utils.RequestUtil.ObservableProvider
    public final Observable getObservable() {
        int i = this.tag;
        Object target = this.target;
        // Tags 1, 8, 10 and 12 are listed explicitly; any other goes to the default branch.
        switch (i) {
            case 1:
                return HomePageActivity.createNewsObservable((HomePageActivity) target);
            case 8:
                // The target is one entry of the sold/bought result list, handed to the
                // payment-way builder as its input.
                return IdleSoldBoughtFragment.buildFindPaymentWayCall((IdleSoldBoughtBean.ResultListDTO) target);
            case 10:
                return CompanyModificationActivity.requestEntInfo((CompanyModificationActivity) target);
            case 12:
                // A String target is passed straight to the builder; any other type fails the
                // cast.
                return PostsDetailActivity.buildPostDetailRequest((String) target);
            default:
                // Unlisted tags, such as 2 or 5, need a JobRecruitHotFragment target.
                return JobRecruitHotFragment.getCollectObservable((JobRecruitHotFragment) target);
        }
    }

    @Override // com.paypal.pyplcheckout.home.view.customviews.SnappingRecyclerView.OnViewSelectedListener
    public final void onSelected(View selectedView, int selectedPosition) {
        // Selected view and position are forwarded unchanged; the tag is not used.
        PayPalSnappingRecyclerView.m((PayPalSnappingRecyclerView) this.target, selectedView, selectedPosition);
    }

    @Override // com.normeto.app.utils.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult baseResult) {
        int i = this.tag;
        Object obj = this.target;
        // Seven tags have handlers; tag 6 calls an instance method on AccountFragment, and the
        // others call static handlers that take the target first.
        switch (i) {
            case 2:
                IdleOrderDetailActivity.onPaymentWayResult((IdleOrderDetailActivity) obj, baseResult);
                return;
            case 3:
                IdleShoppingChatActivity.handleCartResult((IdleShoppingChatActivity) obj, baseResult);
                return;
            case 4:
                RecruitDetailsActivity.onRecruitDetailLoaded((RecruitDetailsActivity) obj, baseResult);
                return;
            case 5:
                SendResumeActivity.handleCurrencyResult((SendResumeActivity) obj, baseResult);
                return;
            case 6:
                ((AccountFragment) obj).handleAd(baseResult);
                return;
            case 9:
                IdleSoldBoughtFragment.onDeleteResult((IdleSoldBoughtFragment) obj, baseResult);
                return;
            case 11:
                JobResumeDetailsActivity.handleLikeContentResult((JobResumeDetailsActivity) obj, baseResult);
                return;
            // Any other tag, such as 1 or 12, ends here and needs a JobResumeHotFragment target.
            default:
                JobResumeHotFragment.handleHistoryResult((JobResumeHotFragment) obj, baseResult);
                return;
        }
    }

    @Override // com.normeto.app.listener.DataListener
    public final void resultData(Object obj) {
        // The received object is forwarded as is to a cart fragment target.
        IdleShoppingCartFragment.handleCartRefresh((IdleShoppingCartFragment) this.target, obj);
    }

    @Override // com.normeto.app.listener.CallBackListener
    public final void success() {
        ((MainActivity) this.target).requestInstallPermissionAndUpgrade();
    }
}
