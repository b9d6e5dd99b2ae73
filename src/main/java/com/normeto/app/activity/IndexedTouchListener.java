/*
 * Routes touch events by kind: kind 0 goes to FeedbackActivity.onFeedbackContentTouch and every
 * other kind to the static a method of the PYPLNewShippingAddressReviewFragment bottom-sheet
 * callback class. The returned boolean tells Android whether the touch was consumed.
 */
package com.normeto.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.paypal.pyplcheckout.addressbook.view.fragments.PYPLNewShippingAddressReviewFragment$addBottomSheetCallbacks$1;

/**
 * 按 kind 分发的 touch 触摸监听器
 */
public final
class IndexedTouchListener implements View.OnTouchListener {

    public final int kind;

    public IndexedTouchListener(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                return FeedbackActivity.onFeedbackContentTouch(v, event);
            default:
                return PYPLNewShippingAddressReviewFragment$addBottomSheetCallbacks$1.a(v, event);
        }
    }
}
