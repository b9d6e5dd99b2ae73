/*
 * Lets one class stand in for many listener types, with each method forwarding to a static handler
 * that receives the captured target. Only getObservable and onSuccess read kind. Every other
 * method ignores kind and casts target to one fixed type, so an instance works only for the
 * methods whose cast its target passes. A mismatch fails with ClassCastException when the callback
 * fires, not at construction.
 */
package com.normeto.app.activity;

import android.util.Log;

import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.fragment.SortNewsFragment;
import com.normeto.app.jobrecruitment.activity.CreateResumeActivity;
import com.normeto.app.jobrecruitment.activity.JobSearchActivity;
import com.normeto.app.jobrecruitment.fragment.JobRecruitItemFragment;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.purchase.fragment.PurchaseItemFragment;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.activity.PurchaseMemberActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.paypal.pyplcheckout.events.Events;
import com.paypal.pyplcheckout.home.viewmodel.MainPaysheetViewModel;
import com.paypal.pyplcheckout.interfaces.SDKInterceptFinishListener;
import com.paypal.pyplcheckout.interfaces.Status;
import com.paypal.pyplcheckout.interfaces.VmLogoutListener;
import com.paypal.pyplcheckout.userprofile.view.customviews.PayPalLogoutView;
import com.paypal.pyplcheckout.utils.DialogMaker;

import i9.h_2;

import p7.x_2;

import ua.naiksoftware.stomp.StompClient;

/**
 * 按 kind 分发的多接口回调，target 为调用时捕获的对象
 */
public final
class TaggedCallback implements CallBackListener, RequestUtil.ObservableProvider, DataListener, RequestUtil.OnSuccessListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, p7.a_2.b_2, h_2.a_2, SDKInterceptFinishListener, VmLogoutListener, DialogMaker.PositiveClickListener, io.reactivex.functions.Action {

    /**
     * Receiver handed to the chosen handler; for example, it must be an AboutAppActivity when used
     * as a CallBackListener and a StompClient when used as an Action.
     */
    public final Object target;
    /**
     * Read only by getObservable and onSuccess; values they don't list take their default branch.
     */
    public final int kind;

    public TaggedCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void success() {
        AboutAppActivity.checkInstallPermission((AboutAppActivity) target);
    }

    @Override
    public final io.reactivex.Observable getObservable() {
        // Kind 1 asks ChooseCityActivity and kind 2 asks IdleAddressNewActivity; any other kind,
        // such as 0 or 4, builds JobRecruitItemFragment's search observable and needs that
        // fragment as target.
        switch (kind) {
            case 1:
                return ChooseCityActivity.requestCities((ChooseCityActivity) target);
            case 2:
                return IdleAddressNewActivity.updateGoodsReceipt((IdleAddressNewActivity) target);
            default:
                return JobRecruitItemFragment.buildSearchObservable((JobRecruitItemFragment) target);
        }
    }

    @Override
    public final void resultData(Object item) {
        IdleShoppingChatActivity.forwardInitListenerRefresh4((IdleShoppingChatActivity) target, item);
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        SortNewsFragment recv = (SortNewsFragment) target;
        SortNewsFragment.loadMore(recv, refreshLayout);
    }

    @Override
    public final void b(x_2.a_2 callback) {
        callback.d(((p7.m_2.a_2) target).e);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // Kinds 4, 5, 6, 8, 9, 11 and 12 have their own handlers; everything else, such as 1 or 7,
        // goes to PurchaseMemberActivity.onCurrencyListResult and needs that activity as target.
        switch (kind) {
            case 4:
                ResumeDetailsActivity.onLikeFinished((ResumeDetailsActivity) target, result);
                break;
            case 5:
                TabReleaseActivity.filterAllModules((TabReleaseActivity) target, result);
                break;
            case 6:
                IdleSoldBoughtFragment.onGoodsShippedResult((IdleSoldBoughtFragment) target, result);
                break;
            case 8:
                CreateResumeActivity.onStatusResult((CreateResumeActivity) target, result);
                break;
            case 9:
                JobSearchActivity.handleJobContentResult((JobSearchActivity) target, result);
                break;
            case 11:
                PurchaseDetailsActivity.onDetailResult((PurchaseDetailsActivity) target, result);
                break;
            case 12:
                PurchaseItemFragment.handleNewsResult((PurchaseItemFragment) target, result);
                break;
            default:
                PurchaseMemberActivity.onCurrencyListResult((PurchaseMemberActivity) target, result);
        }
    }

    @Override
    public final void onPositiveClick(DialogMaker maker) {
        // Target must be a PayPalLogoutView; it and the clicked DialogMaker are passed to
        // PayPalLogoutView.c.
        PayPalLogoutView recv = (PayPalLogoutView) target;
        PayPalLogoutView.c(recv, maker);
    }

    @Override
    public final void run() {
        StompClient recv = (StompClient) target;
        int ignored = StompClient.k;
        Log.d("d", "Stomp disconnected");
        // Calls onComplete on what recv.a() and recv.b() return first, and only then emits a
        // CLOSED LifecycleEvent through recv.i.
        recv.a().onComplete();
        recv.b().onComplete();
        ua.naiksoftware.stomp.dto.LifecycleEvent event = new ua.naiksoftware.stomp.dto.LifecycleEvent(ua.naiksoftware.stomp.dto.LifecycleEvent.Type.CLOSED);
        recv.i.onNext(event);
    }

    @Override
    public final void onTaskCompleted() {
        MainPaysheetViewModel.x((MainPaysheetViewModel) target);
    }

    @Override
    public final void d(Object node) {
        // Here target must be an Exception; it is handed to the node after the node is cast to
        // t7.a_2.
        Exception e = (Exception) target;
        ((t7.a_2) node).k(e);
    }

    @Override
    public final void onSDKInterceptComplete(Status status) {
        // Target must be an Events; it and the status go to MainPaysheetViewModel.p, whereas
        // TaggedDispatcher sends them to h.
        MainPaysheetViewModel.p((Events) target, status);
    }
}
