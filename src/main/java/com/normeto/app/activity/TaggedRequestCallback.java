/*
 * Forwards RequestUtil request and success callbacks to static handlers on several activities,
 * choosing each by kind and casting target to the type that handler needs. The two switches test
 * different kind values, so the request builder and the result handler are picked independently.
 */
package com.normeto.app.activity;

import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

public final class TaggedRequestCallback
        implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener {

    // Selects which target and handler a call is forwarded to.
    public final int kind;

    public final Object target;

    public TaggedRequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Observable getObservable() {
        // Only kind 0 builds the extend-receipt request. Every other kind expects target to be an
        // IdleAddressNewActivity and inserts a goods receipt.
        switch (kind) {
            case 0:
                return IdleOrderDetailActivity$6.buildExtendReceiptRequest((IdleOrderDetailActivity$6) target);
            default:
                return IdleAddressNewActivity.insertGoodsReceipt((IdleAddressNewActivity) target);
        }
    }

    @Override
    public void onSuccess(BaseResult response) {
        // Only kinds 1 and 3 are named. Any other kind, for example 0 or 2, reaches
        // SendResumeActivity with target cast to it.
        switch (kind) {
            case 1:
                AboutAppActivity.handleCheckVersionResult((AboutAppActivity) target, response);
                return;
            case 3:
                IdleOrderDetailActivity.onConfirmReceiptResult((IdleOrderDetailActivity) target, response);
                return;
            default:
                SendResumeActivity.handleExpectIndustryResult((SendResumeActivity) target, response);
        }
    }
}
