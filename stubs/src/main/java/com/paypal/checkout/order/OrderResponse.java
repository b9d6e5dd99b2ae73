// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: a captured order.
package com.paypal.checkout.order;

import java.util.List;

public class OrderResponse {
    private final List<PurchaseUnit> purchaseUnits;

    public OrderResponse(List<PurchaseUnit> purchaseUnits) {
        this.purchaseUnits = purchaseUnits;
    }

    public List<PurchaseUnit> getPurchaseUnits() {
        return purchaseUnits;
    }
}
