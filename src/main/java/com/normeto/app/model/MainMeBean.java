/*
 * Bundles an int id, a title and a click listener into one item, all fixed by the constructor and
 * replaceable through setters.
 */
package com.normeto.app.model;

import android.view.View;

public class MainMeBean {
    /**
     * getAvatar and setAvatar read and write this avatarId field despite the differing name.
     */
    private int avatarId;
    private String title;
    /**
     * Stored as given and may be null; the class never calls the listener itself.
     */
    private View.OnClickListener onClickListener;

    public MainMeBean(int avatarId, String title, View.OnClickListener onClickListener) {
        this.avatarId = avatarId;
        this.title = title;
        this.onClickListener = onClickListener;
    }

    public int getAvatar() {
        return avatarId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(int avatarId) {
        this.avatarId = avatarId;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
