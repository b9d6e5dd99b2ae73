// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: captures an approved order under the capture id the approval carries.
package com.paypal.checkout.order;

public class OrderActions {
    private final Order order;
    private final String captureId;

    public OrderActions(Order order, String captureId) {
        this.order = order;
        this.captureId = captureId;
    }

    public void capture(OnCaptureComplete onComplete) {
        if (order == null || order.purchaseUnits.isEmpty()) {
            onComplete.onCaptureComplete(new CaptureOrderResult.Error());
            return;
        }
        // This succeeds locally; the SDK captures through PayPal's servers.
        for (PurchaseUnit unit : order.purchaseUnits) unit.getPayments().getCaptures().add(new Capture(captureId));
        onComplete.onCaptureComplete(new CaptureOrderResult.Success(new OrderResponse(order.purchaseUnits)));
    }
}
