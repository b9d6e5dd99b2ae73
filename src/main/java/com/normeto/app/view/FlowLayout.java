/*
 * Custom ViewGroup that arranges children in rows with a fixed gap. onMeasure and onLayout run the
 * same wrapping arithmetic: onMeasure to size the view, onLayout to place the children. Both must
 * keep to the same rules, or the children that are hidden would not match the measured height.
 */
package com.normeto.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them onto new lines, up to an optional line limit;
 * children past the last allowed line are not shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * The gap is 6dp both between items and between rows; at density 3 that is 18px.
     */
    private final int mSpace;
    private int mMaxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width, maxWidth is effectively infinite, so everything stays on one
        // line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lines = 1, x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > 0 lets the first child of a row go in even when it alone is wider than the row.
            if (x > 0 && x + w > maxWidth) {
                // Stopping here leaves the remaining children out of both the measured width and
                // the measured height.
                if (lines == mMaxLines) break;
                lines++;
                height += lineHeight + mSpace;
                x = 0;
                lineHeight = 0;
            }
            // x includes a trailing gap, which width removes again. With maxWidth 100 and widths
            // 40, 40, 40: x goes to 46, then to 92 (width 86); the third needs 92+40=132>100, so
            // it wraps.
            x += w + mSpace;
            width = Math.max(width, x - mSpace);
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The available width comes from the final bounds, which should equal the measured width
        // so that rows break at the same children.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lines = 1, x = 0, y = 0, lineHeight = 0;
        boolean hide = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (!hide && x > 0 && x + w > maxWidth) {
                if (lines == mMaxLines) {
                    hide = true;
                } else {
                    lines++;
                    y += lineHeight + mSpace;
                    x = 0;
                    lineHeight = 0;
                }
            }
            if (hide) {
                // Overflow children get zero-size bounds rather than GONE, so they stay attached
                // but take no space.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
