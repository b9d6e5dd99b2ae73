// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: takes the merchant's order for the checkout.
package com.paypal.checkout.createorder;

import com.paypal.checkout.order.Order;

public class CreateOrderActions {
    public Order order;

    public void create(Order order, OnOrderCreated onOrderCreated) {
        // onOrderCreated is never called here, unlike the SDK.
        this.order = order;
    }

    public interface OnOrderCreated {
        void onCreated(String orderId);
    }
}
