/*
 * Event carrying one list position in a public field.
 */
package com.normeto.app.event;

/**
 * 刷新事件
 */
public class RefreshFindMeEvent {

    public RefreshFindMeEvent(int position){
        this.position =position;
    }

    public int position;
}
