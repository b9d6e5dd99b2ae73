// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: currencies.
package com.paypal.checkout.createorder;

/**
 * Only USD here; the SDK lists many currencies.
 */
public enum CurrencyCode { USD }
