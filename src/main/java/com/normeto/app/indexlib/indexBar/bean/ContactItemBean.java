/*
 * Response model for the brand picker, read only through getters. The hot brands stay plain
 * objects for a grid. Every brand in the full list is an index item that IndexBarDataHelper
 * converts and sorts by its name.
 */
package com.normeto.app.indexlib.indexBar.bean;

import java.util.List;

/**
 * The car brands for the brand picker: the hot ones shown as a grid header, and all of them in the
 * indexed list.
 */
public class ContactItemBean {

    private List<HotCarBrandListDTO> hotCarBrandList;
    private List<AllCarBrandListDTO> allCarBrandList;

    public List<HotCarBrandListDTO> getHotCarBrandList() {
        return hotCarBrandList;
    }

    public List<AllCarBrandListDTO> getAllCarBrandList() {
        return allCarBrandList;
    }

    /**
     * Not an index item, so it is never sorted or tagged; MeituanHeaderBean carries a list of
     * these.
     */
    public static class HotCarBrandListDTO {
        private String id;
        private String name;
        private String iconPath;

        public HotCarBrandListDTO() {
        }

        /**
         * Only name is set here; id and iconPath stay null.
         */
        public HotCarBrandListDTO(String name) {
            this.name = name;
        }

        public String getIdX() {
            return id;
        }

        public String getNameX() {
            return name;
        }

        public String getIconPath() {
            return iconPath;
        }
    }

    public static class AllCarBrandListDTO extends BaseIndexPinyinBean {
        private String id;
        private String name;
        private String iconPath;

        public String getIdX() {
            return id;
        }

        public String getNameX() {
            return name;
        }

        public String getIconPath() {
            return iconPath;
        }

        /**
         * The brand name is what gets converted, so a brand lands under the letter of its key and
         * is sorted by it.
         */
        @Override
        public String getTarget() {
            return name;
        }
    }
}
