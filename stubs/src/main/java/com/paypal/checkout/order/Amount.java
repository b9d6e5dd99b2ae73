// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: an amount of money.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.CurrencyCode;

public class Amount {
    public static class Builder {
        public Builder currencyCode(CurrencyCode currencyCode) { return this; }

        public Builder value(String value) { return this; }

        /**
         * Currency and value are dropped; the SDK's Amount keeps them.
         */
        public Amount build() { return new Amount(); }
    }
}
