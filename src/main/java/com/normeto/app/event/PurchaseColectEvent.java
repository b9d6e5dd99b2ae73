/*
 * Carries only the purchase request's id, fixed at creation, for receivers to match against their
 * own entries.
 */
package com.normeto.app.event;

/** A purchase request was taken out of the favourites. */
public class PurchaseColectEvent {

    private final String purchaseId;

    public PurchaseColectEvent(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }
}
