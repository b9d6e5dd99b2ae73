// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: why the checkout failed.
package com.paypal.checkout.error;

public class ErrorInfo {
    public final String reason;

    public ErrorInfo(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
