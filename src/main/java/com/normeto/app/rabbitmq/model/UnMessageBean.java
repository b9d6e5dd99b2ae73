/*
 * Plain bean pairing a total unread count with a userMq string; both stay null until set.
 */
package com.normeto.app.rabbitmq.model;

public class UnMessageBean {

    private Integer totalUnread;
    private String userMq;

    public Integer getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(Integer totalUnread) {
        this.totalUnread = totalUnread;
    }

    public String getUserMq() {
        return userMq;
    }

    public void setUserMq(String userMq) {
        this.userMq = userMq;
    }
}
