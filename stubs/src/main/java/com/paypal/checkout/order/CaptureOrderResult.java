// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the result of capturing an approved order.
package com.paypal.checkout.order;

public abstract class CaptureOrderResult {
    public static class Success extends CaptureOrderResult {
        private final OrderResponse orderResponse;

        public Success(OrderResponse orderResponse) {
            this.orderResponse = orderResponse;
        }

        public OrderResponse getOrderResponse() {
            return orderResponse;
        }
    }

    public static class Error extends CaptureOrderResult {
    }
}
