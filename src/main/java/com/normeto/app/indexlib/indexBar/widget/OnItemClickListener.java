/*
 * Callback for row clicks in CommonAdapter, given the parent, row view, item and position; the
 * long-click result says whether the press was consumed.
 */
package com.normeto.app.indexlib.indexBar.widget;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
