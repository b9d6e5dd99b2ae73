/*
 * A read-only pair of plant and gmtCreate strings for one logged-in device, returned as received.
 */
package com.normeto.app.model;

/**
 * A device the account is logged in on.
 */
public class DeviceManageBean {

    private String plant;
    private String gmtCreate;

    public String getPlant() {
        return plant;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
