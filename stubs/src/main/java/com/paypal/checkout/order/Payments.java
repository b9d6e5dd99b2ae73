// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the payments of a purchase unit.
package com.paypal.checkout.order;

import java.util.ArrayList;
import java.util.List;

public class Payments {
    private final List<Capture> captures = new ArrayList<>();

    public List<Capture> getCaptures() {
        return captures;
    }
}
