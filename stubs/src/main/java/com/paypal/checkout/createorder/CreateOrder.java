// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the merchant builds the order when checkout starts.
package com.paypal.checkout.createorder;

public interface CreateOrder {
    void create(CreateOrderActions createOrderActions);
}
