/*
 * Serves two callbacks over one fragment-and-data pair. A price popup submit goes to
 * IdleSoldBoughtFragment with a ResultListDTO, and a request success goes to PurchaseHomeFragment
 * with a TabBean. Each callback casts both fields, so an instance only works for the callback
 * whose classes were stored.
 */
package com.normeto.app.fragment;

import com.normeto.app.activity.IdleSoldBoughtActivity;
import com.normeto.app.model.IdleSoldBoughtBean;
import com.normeto.app.popup.UpdataPriceCenterPopup;
import com.normeto.app.purchase.fragment.PurchaseHomeFragment;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;

public final class PurchasePriceSubmitListener implements UpdataPriceCenterPopup.SubmitListener, RequestUtil.OnSuccessListener {
    public final BaseFragment fragment;
    /**
     * Its class must match the callback used: ResultListDTO for submit and TabBean for onSuccess.
     * Otherwise the cast throws ClassCastException.
     */
    public final Object data;

    public PurchasePriceSubmitListener(BaseFragment baseFragment, Object obj) {
        this.fragment = baseFragment;
        this.data = obj;
    }

    @Override // com.normeto.app.popup.UpdataPriceCenterPopup.SubmitListener
    public final void submit(float price) {
        // The float price from the popup is passed through unchanged, together with the row it
        // belongs to.
        IdleSoldBoughtFragment.onPriceSubmit((IdleSoldBoughtFragment) this.fragment, (IdleSoldBoughtBean.ResultListDTO) this.data, price);
    }

    @Override // com.normeto.app.utils.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult baseResult) {
        PurchaseHomeFragment.onTabSelectSuccess((PurchaseHomeFragment) this.fragment, (IdleSoldBoughtActivity.TabBean) this.data, baseResult);
    }
}
