/*
 * Adds nothing to the click: every call goes straight to origin, which must not be null or the
 * first click throws.
 */
package com.normeto.app.utils;

import android.view.View;

/**
 * Routes a view's clicks to the wrapped listener, usually the screen's own onClick.
 */
public class ClickProxy implements View.OnClickListener {

    private final View.OnClickListener origin;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        origin.onClick(v);
    }
}
