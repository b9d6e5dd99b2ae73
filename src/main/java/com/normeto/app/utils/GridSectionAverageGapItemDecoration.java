/*
 * Gives each cell of a GridLayoutManager list offsets so that the edge paddings and gaps come out
 * as requested, while every cell gives up the same width. Each cell takes each pixels in total,
 * split between its left and right side according to its column.
 */
package com.normeto.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid evenly: gaps between cells and paddings at the edges, in dp, with
 * every column of the same width.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final float gapHorizontalDp, gapVerticalDp, edgePaddingHorizontalDp, edgePaddingVerticalDp;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp,
                                               float edgePaddingHorizontalDp, float edgePaddingVerticalDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.edgePaddingHorizontalDp = edgePaddingHorizontalDp;
        this.edgePaddingVerticalDp = edgePaddingVerticalDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Throws ClassCastException unless the list uses a GridLayoutManager.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        float density = parent.getResources().getDisplayMetrics().density;
        // dp to pixels, truncated.
        int gapH = (int) (gapHorizontalDp * density), gapV = (int) (gapVerticalDp * density);
        int edgeH = (int) (edgePaddingHorizontalDp * density), edgeV = (int) (edgePaddingVerticalDp * density);
        int each = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;
        int column = position % spanCount;
        // Span 3, edge 16 and gap 8 give each = 16: the lefts are 16, 8, 0 and the rights 0, 8,
        // 16. The edges are therefore 16, and each gap is 0 + 8 or 8 + 0 = 8.
        outRect.left = edgeH + column * (gapH - each);
        outRect.right = each - outRect.left;
        outRect.top = position < spanCount ? edgeV : gapV;
        // Only the first row gets the edge padding on top, and only the last row on the bottom;
        // with count 7 and span 3, position 6 alone forms the last row.
        outRect.bottom = position / spanCount == (count - 1) / spanCount ? edgeV : 0;
    }
}
