/*
 * Carries one notification's content text, null when it was never filled.
 */
package com.normeto.app.model;

/**
 * One system notification.
 */
public class SystemNotificationDetailBean {

    private String content;

    public String getContent() {
        return content;
    }
}
