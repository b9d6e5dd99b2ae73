// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: a started
// checkout takes the merchant's order, but no PayPal sheet can open here, so the buyer is reported as having left
// unpaid (OnCancel). Only a test's own call to approve(captureId) approves the pending order instead.
package com.paypal.checkout;

import android.os.Handler;
import android.os.Looper;

import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.order.OrderActions;

public final class PayPalCheckout {
    private static OnApprove onApprove;
    private static OnCancel onCancel;
    private static CreateOrderActions pending;

    private PayPalCheckout() { }

    /**
     * The config is dropped here; the SDK keeps it for later checkouts.
     */
    public static void setConfig(CheckoutConfig config) { }

    /**
     * The OnError is dropped, so no failure reaches the caller.
     */
    public static void registerCallbacks(OnApprove approve, OnCancel cancel, OnError error) {
        onApprove = approve;
        onCancel = cancel;
    }

    public static void startCheckout(CreateOrder createOrder) {
        CreateOrderActions actions = new CreateOrderActions();
        createOrder.create(actions);
        pending = actions;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pending != actions) return;
            pending = null;
            if (onCancel != null) onCancel.onCancel();
        });
    }

    /** For tests only: the buyer approves the pending order, which is captured under captureId. */
    public static void approve(String captureId) {
        CreateOrderActions actions = pending;
        pending = null;
        if (actions != null && onApprove != null) onApprove.onApprove(new Approval(new OrderActions(actions.order, captureId)));
    }
}
