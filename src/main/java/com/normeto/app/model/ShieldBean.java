/*
 * Reply to a hide request. discoverId can be read or set, while optFlag is only read and is 0 when
 * absent.
 */
package com.normeto.app.model;

/**
 * The answer to hiding a post or a user.
 */
public class ShieldBean {

    public String discoverId;
    private int optFlag;

    public String getDiscoverId() {
        return discoverId;
    }

    public void setDiscoverId(String discoverId) {
        this.discoverId = discoverId;
    }

    public int getOptFlag() {
        return optFlag;
    }
}
