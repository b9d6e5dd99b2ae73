/*
 * GridLayoutManager that turns off vertical scrolling and otherwise works as normal.
 */
package com.normeto.app.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for grids placed inside a scrolling page: the grid takes the full height of
 * its rows and leaves the scrolling to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // With vertical scrolling off, the RecyclerView doesn't take vertical drags, so an
        // enclosing scroll view gets them.
        return false;
    }
}
