// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the buyer left without paying.
package com.paypal.checkout.cancel;

public interface OnCancel {
    void onCancel();
}
