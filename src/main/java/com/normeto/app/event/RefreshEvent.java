/*
 * Event carrying a list position, the comment and kudos counts, and a discover id, all in public
 * fields read directly.
 */
package com.normeto.app.event;

/**
 * 刷新事件
 */
public class RefreshEvent {

    /**
     * The argument order is position, comment count, kudos count, then id, which differs from the
     * order the fields are declared.
     */
    public RefreshEvent(int position,int commentNum,int kudosNum,String discoverId){
        this.position = position;
        this.discoverId = discoverId;
        this.commentNum = commentNum;
        this.kudosNum = kudosNum;
    }

    public String discoverId;

    public int position;
    public int commentNum;
    public int kudosNum;
}
