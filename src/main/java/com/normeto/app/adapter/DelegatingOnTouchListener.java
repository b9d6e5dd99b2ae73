/*
 * Forwards a touch event with a single stored target to one of two static handlers, chosen by an
 * integer fixed at construction, and returns the handler's consumed flag.
 */
package com.normeto.app.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paypal.pyplcheckout.addressbook.view.customviews.PayPalNewShippingAddressSearchView;

public final class DelegatingOnTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    /**
     * The target must match the cast for the given kind, or onTouch throws ClassCastException.
     */
    public DelegatingOnTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // kind selects which handler the touch is forwarded to
        switch (this.kind) {
            case 0:
                return IdleSoldBoughtAdapter.dispatchTouchToHolder((BaseViewHolder) this.target, view, event);
            // Any nonzero kind takes this branch, casting the target to the search view.
            default:
                return PayPalNewShippingAddressSearchView.e((PayPalNewShippingAddressSearchView) this.target, view, event);
        }
    }
}
