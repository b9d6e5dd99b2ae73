// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the checkout failed.
package com.paypal.checkout.error;

public interface OnError {
    void onError(ErrorInfo errorInfo);
}
