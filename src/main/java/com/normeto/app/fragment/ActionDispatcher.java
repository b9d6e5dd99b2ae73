/*
 * Routes callbacks from several interfaces to static handlers elsewhere, choosing the handler by
 * the int type fixed at construction and casting the stored target to the class that handler
 * expects. getObservable, onSuccess and b switch on type, while run, onNegativeClick,
 * onTaskCompleted, onUpdateClientConfig and d ignore it and always apply one fixed cast. The
 * creator must therefore pair each type with a target of the matching class for the interface the
 * instance is registered with, or the cast throws ClassCastException.
 */
package com.normeto.app.fragment;

import com.normeto.app.jobrecruitment.activity.CompanyDetailsActivity;
import com.normeto.app.jobrecruitment.activity.JobSearchActivity;
import com.normeto.app.jobrecruitment.fragment.JobHomeItemFragment;
import com.normeto.app.jobrecruitment.fragment.JobResumeHotFragment;
import com.normeto.app.model.IdleSoldBoughtBean;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.fragment.VipCenterNormalFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.paypal.pyplcheckout.common.instrumentation.PEnums;
import com.paypal.pyplcheckout.home.view.customviews.PayPalContinueButton;
import com.paypal.pyplcheckout.home.view.interfaces.UpdateClientConfigListener;
import com.paypal.pyplcheckout.home.viewmodel.MainPaysheetViewModel;
import com.paypal.pyplcheckout.interfaces.VmLogoutListener;
import com.paypal.pyplcheckout.userprofile.view.customviews.PayPalLogoutView;
import com.paypal.pyplcheckout.utils.DialogMaker;

import i9.h_2;

import p7.m_2;
import p7.v_2;
import p7.x_2;

/**
 * 通用回调分发器——按 type 将各接口回调转发到对应的方法
 */
public final class ActionDispatcher implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener,
        p7.a_2.b_2,
        h_2.a_2,
        DialogMaker.NegativeClickListener,
        UpdateClientConfigListener,
        VmLogoutListener,
        ua.naiksoftware.stomp.HeartBeatTask.b_2,
        io.reactivex.functions.Action {
    /**
     * Read only by getObservable, onSuccess and b; every other callback behaves the same for any
     * value.
     */
    public final int type;
    /**
     * Its real class depends on type and interface, for example an
     * IdleSoldBoughtBean.ResultListDTO for type 0 in getObservable.
     */
    public final Object target;

    public ActionDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final io.reactivex.Observable getObservable() {
        // Types 0, 2 and 5 have their own builders; any other value, for example 1 or 3, falls to
        // the default and casts target to JobResumeHotFragment.
        switch (type) {
            case 0:
                return IdleSoldBoughtFragment.buildConfirmReceiptCall((IdleSoldBoughtBean.ResultListDTO) target);
            case 2:
                // Unlike the other branches, this calls an instance method on the target instead
                // of a static helper.
                return ((TabFindMeFragment) target).fetchMyDisIndex();
            case 5:
                return JobHomeItemFragment.buildSearchCall((JobHomeItemFragment) target);
            default:
                return JobResumeHotFragment.buildCollectObservable((JobResumeHotFragment) target);
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // Types 1, 3, 4 and 7 have their own result handlers; any other value, for example 0 or 5,
        // reaches the VipCenterNormalFragment handler.
        switch (type) {
            case 1:
                IdleSoldBoughtFragment.onUpdatePriceResult((IdleSoldBoughtFragment) target, result);
                return;
            case 3:
                CompanyDetailsActivity.handleEntInfoResult((CompanyDetailsActivity) target, result);
                return;
            case 4:
                JobSearchActivity.handleRecruitContentResult((JobSearchActivity) target, result);
                return;
            case 7:
                PurchaseDetailsActivity.onLikeContentResult((PurchaseDetailsActivity) target, result);
                return;
            default:
                VipCenterNormalFragment.onCurrencyResult((VipCenterNormalFragment) target, result);
        }
    }

    /**
     * Runs for any type and always casts target to AbstractConnectionProvider.
     */
    @Override
    public final void run() {
        ((ua.naiksoftware.stomp.provider.AbstractConnectionProvider) target).a();
    }

    /**
     * Here target is a PEnums.TransitionName, not a view, and is passed on together with the
     * dialog that was clicked.
     */
    @Override
    public final void onNegativeClick(DialogMaker maker) {
        PayPalContinueButton.f((PEnums.TransitionName) target, maker);
    }

    @Override
    public final void onTaskCompleted() {
        PayPalLogoutView.b((PayPalLogoutView) target);
    }

    @Override
    public final void onUpdateClientConfig() {
        MainPaysheetViewModel.z((MainPaysheetViewModel) target);
    }

    /**
     * The incoming subject is cast and called with the stored target as its argument, so both
     * objects must have the classes cast to here.
     */
    @Override
    public final void d(Object subject) {
        com.google.android.exoplayer2.drm.b_2.a_2 listener = (com.google.android.exoplayer2.drm.b_2.a_2) target;
        ((t7.a_2) subject).k(listener);
    }

    @Override
    public final void b(x_2.a_2 listener) {
        Object target = this.target;
        // Type 9 expects a v_2 target and passes it on unchanged; any other type expects an
        // m_2.a_2 and forwards only its nested a.g value.
        switch(type) {
            case 9:
                listener.g((v_2) target);
                break;
            default:
                m_2.a_2 event = (m_2.a_2) target;
                listener.c(event.a.g);
        }
    }
}
