/*
 * Multi-interface callback holder with its own kind numbering: getObservable, onSuccess and accept
 * choose a handler from kind. The remaining methods ignore kind and cast target to one fixed type.
 * Each method forwards to a static handler with the captured target, so an instance is usable only
 * for the methods whose cast matches that target. Other calls fail with ClassCastException when
 * they fire.
 */
package com.normeto.app.activity;

import android.view.View;

import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.fragment.SortNewsFragment;
import com.normeto.app.jobrecruitment.activity.CompanyDetailsActivity;
import com.normeto.app.jobrecruitment.activity.CreateResumeActivity;
import com.normeto.app.jobrecruitment.activity.JobSearchActivity;
import com.normeto.app.jobrecruitment.fragment.JobRecruitItemFragment;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.IdleShoppingBean;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.rabbitmq.service.StompMessage;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;
import com.paypal.pyplcheckout.common.instrumentation.PEnums;
import com.paypal.pyplcheckout.events.Events;
import com.paypal.pyplcheckout.home.view.customviews.PayPalSnappingRecyclerView;
import com.paypal.pyplcheckout.home.viewmodel.MainPaysheetViewModel;
import com.paypal.pyplcheckout.interfaces.SDKInterceptFinishListener;
import com.paypal.pyplcheckout.interfaces.Status;
import com.paypal.pyplcheckout.utils.DialogMaker;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import p7.x_2;


/**
 * 按 kind 分发的多接口回调，target 为调用时捕获的对象
 */
public final
class TaggedDispatcher implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener, DataListener, RequestUtil.OnFailureListener, OnItemClickListener, io.reactivex.functions.Consumer, p7.a_2.b_2, DialogMaker.NegativeClickListener, DialogMaker.PositiveClickListener, SDKInterceptFinishListener {

    /**
     * Consulted by getObservable, onSuccess and accept; the three switches use disjoint values
     * apart from their defaults, so 14, for example, matters only to accept.
     */
    public final int kind;
    /**
     * Receiver given to the selected handler; for kind 6 in getObservable it is an
     * IdleShoppingBean.MyInKindShoppingCartVOListDTO cart entry rather than a screen.
     */
    public final Object target;

    public TaggedDispatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Observable getObservable() {
        // Kinds 0, 6, 9 and 11 pick their own builders; anything else, such as 1 or 14, builds
        // PurchaseDetailsActivity's like-content observable.
        switch (kind) {
            case 0:
                return AboutAppActivity.requestLatestRelease((AboutAppActivity) target);
            case 6:
                return IdleShoppingCartFragment.createUpdateCheckedRequest((IdleShoppingBean.MyInKindShoppingCartVOListDTO) target);
            case 9:
                return CompanyDetailsActivity.createEntInfoRequest((CompanyDetailsActivity) target);
            case 11:
                return JobSearchActivity.createRecruitContentRequest((JobSearchActivity) target);
            default:
                return PurchaseDetailsActivity.createLikeContentObservable((PurchaseDetailsActivity) target);
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // Kinds 1, 2, 4, 7 and 10 pick their own handlers; any other value, 0 or 6 for instance,
        // reaches JobRecruitItemFragment.handleSearchResult.
        switch (kind) {
            case 1:
                ChooseCityActivity.handleCityResult((ChooseCityActivity) target, result);
                break;
            case 2:
                IdleAddressNewActivity.finishAfterUpdate((IdleAddressNewActivity) target, result);
                break;
            case 4:
                SendResumeActivity.handleJobStatusResult((SendResumeActivity) target, result);
                break;
            case 7:
                IdleSoldBoughtFragment.onExtendReceiptResult((IdleSoldBoughtFragment) target, result);
                break;
            case 10:
                CreateResumeActivity.onCurrencyResult((CreateResumeActivity) target, result);
                break;
            default:
                JobRecruitItemFragment.handleSearchResult((JobRecruitItemFragment) target, result);
        }
    }

    @Override
    public final void accept(Object evt) {
        // Kind 14 passes lifecycle events to the app's StompMessage; every other kind treats
        // target as a StompClient and evt as a received STOMP message.
        switch (kind) {
            case 14:
                StompMessage self = (StompMessage) target;
                StompMessage.handleLifecycleEvent(self, (ua.naiksoftware.stomp.dto.LifecycleEvent) evt);
                break;
            default:
                ua.naiksoftware.stomp.StompClient recv = (ua.naiksoftware.stomp.StompClient) target;
                ua.naiksoftware.stomp.dto.StompMessage message = (ua.naiksoftware.stomp.dto.StompMessage) evt;
                int ignored = ua.naiksoftware.stomp.StompClient.k;
                // Calls onNext(true) on what recv.a() returns, once for each accepted message.
                recv.a().onNext(true);
        }
    }

    @Override
    public final void b(x_2.a_2 data) {
        p7.u_2 info = ((p7.m_2.a_2) target).a;
        data.B(info.h, info.i.c);
    }

    @Override
    public final void onFailure(String message) {
        // Failure path: target must be an IdleShoppingCartFragment, which receives the failure
        // message.
        IdleShoppingCartFragment.handleRefreshFinished((IdleShoppingCartFragment) target, message);
    }

    @Override
    public final void resultData(Object item) {
        IdleShoppingChatActivity.forwardInitListenerRefresh5((IdleShoppingChatActivity) target, item);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Target must be a SortNewsFragment; the adapter, view and position are passed through
        // unchanged.
        SortNewsFragment.onItemClick((SortNewsFragment) target, adapter, view, position);
    }

    @Override
    public final void onNegativeClick(DialogMaker maker) {
        // Target must be a PEnums.TransitionName here, while onPositiveClick needs a
        // PayPalSnappingRecyclerView, so one instance serves both dialog buttons only if its
        // target passes both casts.
        PayPalSnappingRecyclerView.o((PEnums.TransitionName) target, maker);
    }

    @Override
    public final void onPositiveClick(DialogMaker maker) {
        PayPalSnappingRecyclerView recv = (PayPalSnappingRecyclerView) target;
        PayPalSnappingRecyclerView.l(recv, maker);
    }

    @Override
    public final void onSDKInterceptComplete(Status status) {
        // Target must be an Events; here the status goes to MainPaysheetViewModel.h, whereas
        // TaggedCallback calls p.
        MainPaysheetViewModel.h((Events) target, status);
    }
}
