/*
 * Adds per-item spacing to a RecyclerView grid, but only after setManagerType is given a non-zero
 * value; with the default 0, every item gets no offset.
 */
package com.normeto.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格属性设置
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mRowSpacing;     // 行间距
    private int mColumnSpacing;
    private int managerType = 0;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (managerType == 0)return;
        int position = parent.getChildAdapterPosition(view);
        // Example with columnSpacing 5 and two columns: position 0 gets left 10 and right 5,
        // position 1 gets left 5 and right 10, giving 10 at both outer edges and 10 between them.
        // Top is always the row spacing and bottom is never set.
        if (position % mSpanCount == 0){
            outRect.left = mColumnSpacing * 2;
            outRect.right = mColumnSpacing;
            outRect.top = mRowSpacing;
        }else{
            outRect.left = mColumnSpacing;
            outRect.right = mColumnSpacing * 2;
            outRect.top = mRowSpacing;
        }
    }

    public int getManagerType() {
        return managerType;
    }

    public void setManagerType(int managerType) {
        this.managerType = managerType;
    }
}
