/*
 * Event carrying one recruiting-info id string. It is set at construction and can be replaced
 * through the setter, and the value is stored as given, with null allowed.
 */
package com.normeto.app.event;

public class JobAppleEvent {

    public JobAppleEvent(String recruitingInfoId){
        this.recruitingInfoId = recruitingInfoId;

    }


    private String recruitingInfoId;

    public String getRecruitingInfoId() {
        return recruitingInfoId;
    }

    public void setRecruitingInfoId(String recruitingInfoId) {
        this.recruitingInfoId = recruitingInfoId;
    }
}
