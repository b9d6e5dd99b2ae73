// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: an order to pay.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.createorder.ProcessingInstruction;

import java.util.List;

public class Order {
    public final List<PurchaseUnit> purchaseUnits;

    public Order(OrderIntent intent, AppContext appContext, List<PurchaseUnit> purchaseUnits, ProcessingInstruction processingInstruction) {
        // Only purchaseUnits is kept; intent, appContext and the instruction are dropped.
        this.purchaseUnits = purchaseUnits;
    }
}
