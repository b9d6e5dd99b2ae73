// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the PayPal environment.
package com.paypal.checkout.config;

/**
 * Only LIVE here; the SDK also has SANDBOX.
 */
public enum Environment { LIVE }
