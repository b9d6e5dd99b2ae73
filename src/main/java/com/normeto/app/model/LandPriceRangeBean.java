/*
 * Holds one option of a range list. The selected and type flags can be changed; the other fields
 * are read-only.
 */
package com.normeto.app.model;

/**
 * A choice of a range list (price, size, years...).
 */
public class LandPriceRangeBean {

    private String name;
    private String id;
    /**
     * Defaults to false; the setter lets a list mark which choices are picked.
     */
    private boolean selected;
    /**
     * Can be set after parsing; it reads 0 until it is set or parsed.
     */
    private int typeFlag;
    private String priceRange;
    private String sizeRange;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getSizeRange() {
        return sizeRange;
    }
}
