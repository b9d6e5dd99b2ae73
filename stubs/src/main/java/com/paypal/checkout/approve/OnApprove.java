// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the buyer approved.
package com.paypal.checkout.approve;

public interface OnApprove {
    void onApprove(Approval approval);
}
