// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: one item of an order, with its payments once captured.
package com.paypal.checkout.order;

public class PurchaseUnit {
    private final Payments payments = new Payments();

    public Payments getPayments() {
        return payments;
    }

    public static class Builder {
        public Builder amount(Amount amount) { return this; }

        public Builder description(String description) { return this; }

        public Builder customId(String customId) { return this; }

        /**
         * Amount, description and customId are all dropped here.
         */
        public PurchaseUnit build() { return new PurchaseUnit(); }
    }
}
