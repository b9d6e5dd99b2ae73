/*
 * Serializable record of one logged account action: creation time, IP address, operation, petName
 * and plant, all kept as plain strings.
 */
package com.normeto.app.model;

import java.io.Serializable;

public class AccountLogBean implements Serializable {

    /**
     * Kept as a string, so this bean does no date parsing or formatting.
     */
    private String gmtCreate;
    private String ipAddr;
    private String operation;
    private String petName;
    private String plant;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getOperation() {
        return operation;
    }

    public String getPetName() {
        return petName;
    }

    public String getPlant() {
        return plant;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }
}
