/*
 * Adapts an IdleOrderDetailActivity to RequestUtil's two callbacks: getObservable returns the
 * request built by buildExtendReceiptRequest, and onSuccess hands the BaseResult to
 * onGoodsShippedResult, with both static helpers receiving the same captured activity.
 */
package com.normeto.app.activity;

import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

public final class IdleOrderDetailFetch implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener {

    public final IdleOrderDetailActivity activity;

    public IdleOrderDetailFetch(IdleOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable getObservable() {
        return IdleOrderDetailActivity.buildExtendReceiptRequest(activity);
    }

    @Override
    public void onSuccess(BaseResult result) {
        IdleOrderDetailActivity.onGoodsShippedResult(activity, result);
    }
}
