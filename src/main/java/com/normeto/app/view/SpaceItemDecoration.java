/*
 * Item decoration that adds the same pixel inset on all four sides of every RecyclerView item.
 */
package com.normeto.app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space on every side of each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own inset, so the gap between items is twice mSpace
        // while the list edges get once.
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
