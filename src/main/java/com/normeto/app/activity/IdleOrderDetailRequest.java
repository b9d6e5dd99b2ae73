/*
 * Adapts an IdleOrderDetailActivity to RequestUtil's provider and success callbacks: getObservable
 * returns the request built by buildPaymentWayRequest, and onSuccess routes the BaseResult to
 * onDeleteResult, with each static helper receiving the captured activity.
 */
package com.normeto.app.activity;

import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

public final class IdleOrderDetailRequest implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener {

    public final IdleOrderDetailActivity activity;

    public IdleOrderDetailRequest(IdleOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable getObservable() {
        return IdleOrderDetailActivity.buildPaymentWayRequest(activity);
    }

    @Override
    public void onSuccess(BaseResult result) {
        IdleOrderDetailActivity.onDeleteResult(activity, result);
    }
}
