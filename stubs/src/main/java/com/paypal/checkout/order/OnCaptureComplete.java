// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: a capture finished.
package com.paypal.checkout.order;

public interface OnCaptureComplete {
    void onCaptureComplete(CaptureOrderResult result);
}
