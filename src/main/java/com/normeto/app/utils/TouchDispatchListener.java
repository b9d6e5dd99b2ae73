package com.normeto.app.utils;

import android.view.MotionEvent;
import android.view.View;

import com.paypal.pyplcheckout.addressbook.view.fragments.PYPLAddressBookFragment$bottomSheetCallback$1;
import com.paypal.pyplcheckout.home.view.fragments.HomeFragment$homeBottomSheetCallback$1;
import com.paypal.pyplcheckout.shippingmethods.view.fragments.PYPLShippingMethodFragment$addBottomSheetCallbacks$1;

/**
 * Uses one listener class for several touch handlers, picked by listenerType.
 */
public final class TouchDispatchListener implements View.OnTouchListener {
    public final int listenerType;

    public TouchDispatchListener(int listenerType) {
        this.listenerType = listenerType;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Any value other than 0, 1 or 2 falls into the default branch.
        switch(this.listenerType) {
            case 0:
                return ViewUtils.onTextViewTouch(view, event);
            case 1:
                return PYPLAddressBookFragment$bottomSheetCallback$1.a(view, event);
            case 2:
                return HomeFragment$homeBottomSheetCallback$1.a(view, event);
            default:
                return PYPLShippingMethodFragment$addBottomSheetCallbacks$1.a(view, event);
        }
    }
}
