/*
 * Adapts an IdleOrderDetailActivity to the two RequestUtil callbacks. The request comes from the
 * static buildConfirmReceiptRequest, and a successful result goes to the static
 * onOrderDetailResult; each is given the stored activity explicitly.
 */
package com.normeto.app.activity;

import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

public final class IdleOrderDetailCallback
        implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener {
    public final IdleOrderDetailActivity activity;

    public IdleOrderDetailCallback(IdleOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable getObservable() {
        return IdleOrderDetailActivity.buildConfirmReceiptRequest(activity);
    }

    @Override
    public void onSuccess(BaseResult response) {
        IdleOrderDetailActivity.onOrderDetailResult(activity, response);
    }

}
