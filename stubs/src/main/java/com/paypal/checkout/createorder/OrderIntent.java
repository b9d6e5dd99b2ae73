// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: what the order is for.
package com.paypal.checkout.createorder;

/**
 * Only CAPTURE here; the SDK also has AUTHORIZE.
 */
public enum OrderIntent { CAPTURE }
