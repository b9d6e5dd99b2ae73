/*
 * Sizes a ViewPager to the tallest of its currently attached page views so it can sit inside a
 * vertically scrolling parent. It animates only moves to a neighbouring page and jumps for all
 * others. It leaves keyboard paging unhandled.
 */
package com.normeto.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * @描述 可嵌套在scrollview中使用的viewpager，高度取子项的最大高度
 */
public class ViewPagerForScrollView extends ViewPager {
    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the adapter's page count, or 0 when no adapter is set, so setCurrentItem can find
     * the last page without a null check.
     */
    public int getCount() {
        PagerAdapter adapter = this.getAdapter();
        int count = 0;
        if (null != adapter) {
            count = adapter.getCount();
        }
        return count;
    }

    @Override
    //让pager根据当前children的view的高度改变自身高度
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        //找出最大的子项高度
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height instead of being
            // clipped by the parent's constraint.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        // With no attached children the height stays 0, so the pager collapses until pages are
        // added and it is measured again.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCurrentItem(int item) {
        int current = getCurrentItem();
        // Smooth scrolling is on only for a step to an adjacent page: at page 0 only item 1
        // animates, at the last page only the one before it does, and in the middle any item one
        // away, such as current 3 to item 2 or 4. A move from 0 to 3 jumps without animation.
        final boolean smoothScroll = (current == 0) ?
                (item == current + 1) : (current == getCount() - 1) ?
                (item == current - 1) : (Math.abs(current - item) == 1);
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
