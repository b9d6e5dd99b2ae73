/*
 * Adapts an IdleOrderDetailActivity to RequestUtil's success and provider callbacks: getObservable
 * returns the request built by buildOrderDetailRequest, and onSuccess routes the BaseResult to
 * onExtendReceiptResult, with each static helper receiving the captured activity.
 */
package com.normeto.app.activity;

import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

public final class IdleOrderDetailSync implements RequestUtil.OnSuccessListener, RequestUtil.ObservableProvider {

    public final IdleOrderDetailActivity activity;

    public IdleOrderDetailSync(IdleOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable getObservable() {
        return IdleOrderDetailActivity.buildOrderDetailRequest(activity);
    }

    @Override
    public void onSuccess(BaseResult result) {
        IdleOrderDetailActivity.onExtendReceiptResult(activity, result);
    }
}
