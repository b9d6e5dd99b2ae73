// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: how the checkout presents itself.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.UserAction;

public class AppContext {
    public static class Builder {
        /**
         * The user action is dropped here.
         */
        public Builder userAction(UserAction userAction) { return this; }

        public AppContext build() { return new AppContext(); }
    }
}
