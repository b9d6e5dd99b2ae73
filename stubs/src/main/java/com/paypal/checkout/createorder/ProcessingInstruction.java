// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: order processing instructions.
package com.paypal.checkout.createorder;

public enum ProcessingInstruction { NO_INSTRUCTION }
