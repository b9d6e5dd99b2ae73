/*
 * Holds an untyped target and a type. On click it casts the target to the class the chosen handler
 * needs and forwards the view, with four handlers reachable.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.jobrecruitment.fragment.JobMeFragment;
import com.paypal.pyplcheckout.addressbook.view.customviews.PayPalNewShippingAddressReviewView;

public final class ObjectSwitchClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Declared as Object so one listener class can wrap targets of unrelated classes:
     * SortFragment, TabLandMeFragment, JobMeFragment or PayPalNewShippingAddressReviewView.
     */
    public final Object target;

    public ObjectSwitchClickListener(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        // Each cast runs only when its case is reached, so a wrong target and type pairing fails
        // on click with ClassCastException. Types other than 0 to 2 use the default branch.
        switch (type) {
            case 0:
                ((SortFragment) obj).onSearchClick(view);
                return;
            case 1:
                TabLandMeFragment.onCollectionClick((TabLandMeFragment) obj, view);
                return;
            case 2:
                JobMeFragment.openOrderCenter((JobMeFragment) obj, view);
                return;
            default:
                PayPalNewShippingAddressReviewView.j((PayPalNewShippingAddressReviewView) obj, view);
                return;
        }
    }
}
