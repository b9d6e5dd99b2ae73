// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the label of the buyer's final step.
package com.paypal.checkout.createorder;

/**
 * Only PAY_NOW here; the SDK also has CONTINUE.
 */
public enum UserAction { PAY_NOW }
