/*
 * Only onLayoutChildren is changed. An IndexOutOfBoundsException from the layout pass is printed
 * and swallowed, and any other exception still propagates.
 */
package com.normeto.app.indexlib.indexBar.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout that survives a list replaced while a layout pass is pending: the pass is
 * dropped instead of crashing, and the next one shows the new list.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
