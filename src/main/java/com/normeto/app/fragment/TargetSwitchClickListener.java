package com.normeto.app.fragment;

import android.view.View;

import com.paypal.checkout.paymentbutton.PaymentButton;

/**
 * Type picks the handler, and target must be the class that handler casts to.
 */
public final class TargetSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TargetSwitchClickListener(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        // Any type outside 0 to 2 treats target as a PaymentButton; a mismatch throws a
        // ClassCastException at click time.
        switch (type) {
            case 0:
                ((AccountFragment) obj).openPersonalVerOrAccount(view);
                return;
            case 1:
                MainMeFragment.openVipCenterClick((MainMeFragment) obj, view);
                return;
            case 2:
                TabLandMeFragment.onVipServiceClick((TabLandMeFragment) obj, view);
                return;
            default:
                PaymentButton.d((PaymentButton) obj, view);
                return;
        }
    }
}
