/*
 * Event holding one discover id, set at construction and replaceable by setter, stored unchecked.
 */
package com.normeto.app.event;

public class RefreshFindAllMeEvent {
    private String discoverId;

    public RefreshFindAllMeEvent(String discoverId) {
        this.discoverId = discoverId;
    }

    public String getDiscoverId() {
        return discoverId;
    }

    public void setDiscoverId(String discoverId) {
        this.discoverId = discoverId;
    }
}
