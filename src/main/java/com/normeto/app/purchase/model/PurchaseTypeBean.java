/*
 * Holds one category of the purchase tag tree as read by PurchaseHomeFragment; only select can be
 * changed after the object is built.
 */
package com.normeto.app.purchase.model;

import java.util.List;

/**
 * A purchase-request category with its tags; select marks the chosen one.
 */
public class PurchaseTypeBean {

    private boolean select;
    private List<PurchaseTypeBean.ItemTagVOSDTO> itemTagVOS;
    private String name;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * May be null; PurchaseHomeFragment skips such a category.
     */
    public List<PurchaseTypeBean.ItemTagVOSDTO> getItemTagVOS() {
        return itemTagVOS;
    }

    public String getName() {
        return name;
    }

    /**
     * One tag: name becomes the tab title, and id is passed to PurchaseItemFragment.
     */
    public static class ItemTagVOSDTO {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
