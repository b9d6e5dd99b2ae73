/*
 * Holds one page of recent chat records: a list of ReceptionMQ entries and a page count, both set
 * and read through plain accessors.
 */
package com.normeto.app.rabbitmq.model;

import java.util.List;

/**
 *  最近チャットデータ実体クラス
 */
public class RecentChatRecordsBean {

    /**
     * The setter stores the given list itself and the getter returns that same reference.
     */
    private List<ReceptionMQ> pageBreakList;
    /**
     * Boxed Integer, so it stays null until it is set.
     */
    private Integer pageCount;

    public List<ReceptionMQ> getPageBreakList() {
        return pageBreakList;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageBreakList(List<ReceptionMQ> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
