/*
 * Item decoration over a list whose indexes must match the adapter positions. getItemOffsets
 * leaves a title-high gap above each item that starts a group, and onDraw fills that gap with the
 * title. onDrawOver paints the first visible item's title over the top of the list, pushed up
 * while the next group's title comes in. A group starts at position 0 or where the tag differs
 * from the previous item's.
 */
package com.normeto.app.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a group title above the first item of each group of a sorted list, and keeps the title of
 * the group at the top of the list floating over it.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mTitleTextPadding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // Title height is 30 dp and the text inset 10 dp, in pixels; at density 3 that is 90 and
        // 30.
        mTitleHeight = (int) (30 * density);
        mTitleTextPadding = (int) (10 * density);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private boolean startsGroup(int position) {
        // Positions outside the list, as before any data is set, start no group.
        if (position < 0 || mDatas == null || position >= mDatas.size()) return false;
        ISuspensionInterface item = mDatas.get(position);
        // An item that takes no title, or has no tag, never starts a group.
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) return false;
        return position == 0 || !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsGroup(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsGroup(position)) {
                // The gap sits above the child's top margin, so the title's bottom is the margin's
                // top.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, parent, bottom - mTitleHeight, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null) return;
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // Nothing floats when no item is visible or the top item takes no title.
        if (position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) return;
        String tag = mDatas.get(position).getSuspensionTag();
        if (tag == null) return;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        int top = parent.getPaddingTop();
        View child = holder == null ? null : holder.itemView;
        // The title is pushed only when the next item begins a group and the top item's bottom is
        // above the title height.
        if (child != null && startsGroup(position + 1) && child.getHeight() + child.getTop() < mTitleHeight) {
            // Example: with a 90 px title, a child at top -60 with height 120 ends at 60, which is
            // under 90, so top becomes -30 and the title slides up 30 px.
            top = child.getHeight() + child.getTop() - mTitleHeight;
        }
        drawTitle(c, parent, top, top + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, int bottom, String tag) {
        mPaint.setColor(Color.parseColor("#FFDFDFDF"));
        // The band spans the list width inside its left and right padding; the shared paint is
        // then recoloured for the text.
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, mPaint);
        mPaint.setColor(Color.parseColor("#FF999999"));
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline sits half the leftover height above the band's bottom, which centres the
        // text bounds vertically.
        c.drawText(tag, parent.getPaddingLeft() + mTitleTextPadding, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
