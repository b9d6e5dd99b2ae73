/*
 * Carries one unread count, given to the constructor, in public field num.
 */
package com.normeto.app.event;

/**
 * 信息红点计数
 */
public class TotalUnreadEvent {
    public int num;

    public TotalUnreadEvent(int num) {
        this.num = num;
    }
}
