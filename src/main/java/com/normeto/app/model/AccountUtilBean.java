/*
 * Describes one clickable item: a title, an int resId and the click listener to run when the item
 * is tapped.
 */
package com.normeto.app.model;

import android.view.View;

public class AccountUtilBean {

    private String title;
    private int resId;
    /**
     * Stored as given and may be null; the bean never calls it itself.
     */
    private View.OnClickListener clickListener;

    public AccountUtilBean(String title, int resId, View.OnClickListener clickListener) {
        this.title = title;
        this.resId = resId;
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
