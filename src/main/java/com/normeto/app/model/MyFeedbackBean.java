/*
 * Holds one page of results as plain mutable state: three int counters for page position and size,
 * plus a list of PageBreakListDTO entries that carry text fields, a flag and attachment data. No
 * method computes or checks anything. Each getter returns the field as last set and each setter
 * overwrites it, so keeping the counters consistent with the list is left to whoever fills the
 * bean.
 */
package com.normeto.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so serializing an instance also walks the stored list and its entries.
 * It succeeds only if the list object assigned at runtime is itself serializable.
 */
public class MyFeedbackBean implements Serializable {

    /**
     * All three counters start at 0 and accept any int, including negatives. Nothing ties
     * currentPage to pageCount, or totalCount to the size of the list.
     */
    private int currentPage;
    private int pageCount;
    private int totalCount;
    private List<PageBreakListDTO> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made through it show up in the
     * bean; it is null until setPageBreakList is called.
     */
    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested type, so it can be built without an outer instance. OrderCenterBean declares
     * an entry type with the same simple name, so code using both must qualify it.
     */
    public static class PageBreakListDTO implements Serializable{

        private String answer;
        private String content;
        private String gmtCreate;
        private String gmtFinish;
        private String title;
        /**
         * Kept as an int rather than a boolean, so any value may be stored; it is 0 until set.
         */
        private int isSolution;
        /**
         * annex and annexList are separate fields: setting one does not fill or update the other.
         */
        private String annex;
        private List<String> annexList;

        public String getAnnex() {
            return annex;
        }

        public List<String> getAnnexList() {
            return annexList;
        }

        public String getAnswer() {
            return answer;
        }

        public String getContent() {
            return content;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtFinish() {
            return gmtFinish;
        }

        public int getIsSolution() {
            return isSolution;
        }

        public String getTitle() {
            return title;
        }

        public void setAnnex(String annex) {
            this.annex = annex;
        }

        public void setAnnexList(List<String> annexList) {
            this.annexList = annexList;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtFinish(String gmtFinish) {
            this.gmtFinish = gmtFinish;
        }

        public void setIsSolution(int isSolution) {
            this.isSolution = isSolution;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
