/*
 * Forwards a ShipmentsCenterPopup submit to the static IdleSoldBoughtFragment.submitGoodsShipped,
 * adding the stored owner and argument to the popup's position, text and delivery number.
 */
package com.normeto.app.activity;

import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.model.IdleSoldBoughtBean;
import com.normeto.app.popup.ShipmentsCenterPopup;

public final class IdleSoldBoughtSubmitCallback
        implements ShipmentsCenterPopup.SubmitListener {

    public final Object owner;

    public final Object argument;

    /**
     * Neither field is checked here. submit casts owner to IdleSoldBoughtFragment and argument to
     * IdleSoldBoughtBean.ResultListDTO, so a wrong type fails only when submit runs.
     */
    public IdleSoldBoughtSubmitCallback(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void submit(int position, String text, int deliveryNum) {
        IdleSoldBoughtFragment.submitGoodsShipped((IdleSoldBoughtFragment) owner, (IdleSoldBoughtBean.ResultListDTO) argument, position, text, deliveryNum);
    }
}
