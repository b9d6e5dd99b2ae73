// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: what an approved order does.
package com.paypal.checkout.config;

public enum PaymentButtonIntent { CAPTURE }
