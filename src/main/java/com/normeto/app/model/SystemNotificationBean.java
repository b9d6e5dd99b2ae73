/*
 * One page of notifications in pageBreakList. Each PageBreakListDTO row gives an int id, a title,
 * and gmtCreate as text.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * A page of system notifications.
 */
public class SystemNotificationBean {

    private List<SystemNotificationBean.PageBreakListDTO> pageBreakList;

    public List<SystemNotificationBean.PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public static class PageBreakListDTO {

        /**
         * Being an int, it reads 0 when absent, which cannot be told apart from a real id of 0.
         */
        private int id;

        public int getId() {
            return id;
        }

        private String title;
        private String gmtCreate;

        public String getTitle() {
            return title;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
