/*
 * Event holding a single id string, supplied at construction and changeable by setter, stored
 * without any checks.
 */
package com.normeto.app.event;

public class JobColectEvent {
    private String colectInfoId;

    public JobColectEvent(String colectInfoId) {
        this.colectInfoId = colectInfoId;
    }

    public String getColectInfoId() {
        return colectInfoId;
    }

    public void setColectInfoId(String colectInfoId) {
        this.colectInfoId = colectInfoId;
    }
}
