/*
 * Stateless click listener that picks one of three static handlers by the type fixed at
 * construction and passes each only the clicked view.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.paypal.pyplcheckout.home.view.customviews.PayPalContinueButton$initEvents$4;

public final class ContinueSwitchClickListener implements View.OnClickListener {
    public final int type;

    public ContinueSwitchClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 have their own cases. Any other value, such as 2 or -1, falls to the
        // default branch.
        switch (this.type) {
            case 0:
                AccountFragment.openFocusCountry(view);
                return;
            case 1:
                MainMeFragment.openCouponClick(view);
                return;
            default:
                PayPalContinueButton$initEvents$4.a(view);
                return;
        }
    }
}
