/*
 * Bridges the price-edit popup to the network layer: submit(price) from UpdataPriceCenterPopup
 * passes the float price to the activity's requestUpdatePrice. When this object serves as
 * RequestUtil's success listener, it hands the reply to onUpdatePriceResult for the same captured
 * activity.
 */
package com.normeto.app.activity;

import com.normeto.app.popup.UpdataPriceCenterPopup;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

/**
 * 闲置订单价格修改操作
 */
public final
class IdleOrderPriceSubmitCallback implements UpdataPriceCenterPopup.SubmitListener, RequestUtil.OnSuccessListener {

    public final IdleOrderDetailActivity activity;

    public IdleOrderPriceSubmitCallback(IdleOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        IdleOrderDetailActivity.onUpdatePriceResult(activity, result);
    }

    @Override
    public final void submit(float price) {
        IdleOrderDetailActivity.requestUpdatePrice(activity, price);
    }
}
