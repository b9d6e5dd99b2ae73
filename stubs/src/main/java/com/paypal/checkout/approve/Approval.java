// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the buyer's approval of an order.
package com.paypal.checkout.approve;

import com.paypal.checkout.order.OrderActions;

public class Approval {
    private final OrderActions orderActions;

    public Approval(OrderActions orderActions) {
        this.orderActions = orderActions;
    }

    public OrderActions getOrderActions() {
        return orderActions;
    }
}
