/*
 * A page in resultList whose rows each carry an unusedItemId, a title, an image path and details
 * of who posted it.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * A page of help or agreement texts.
 */
public class TermsBean {

    private List<TermsBean.ResultListDTO> resultList;

    public List<TermsBean.ResultListDTO> getResultList() {
        return resultList;
    }

    public static class ResultListDTO {

        private String unusedItemId;
        private String title;
        /**
         * An int that reads 0 when absent. entName and petName sit side by side as separate names,
         * and this class does not pick between them.
         */
        private int accountType;
        private String entName;
        private String petName;
        private String imgPath;

        public String getUnusedItemId() {
            return unusedItemId;
        }

        public String getTitle() {
            return title;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getEntName() {
            return entName;
        }

        public String getPetName() {
            return petName;
        }

        public String getImgPath() {
            return imgPath;
        }
    }
}
