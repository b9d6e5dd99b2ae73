/*
 * Restyles every tab title of a SlidingTabLayout so that only the tab at the given position is
 * bold. The call is meant to follow a selection change, so the previously bold tab is reset in the
 * same pass.
 */
package com.normeto.app.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

public class TabLayoutUtils {
    /**
     *  动态更改TabLayout字体大小
     * @param position 选中的Tab位置
     * @param slidingTabLayout 目标TabLayout
     */
    public static void setTextSize(int position,SlidingTabLayout slidingTabLayout){
        /*获得TabLayout中Tab个数*/
        int tabsCount = slidingTabLayout.getTabCount();
        for (int j = 0; j < tabsCount; j++) {
            /*获得每个Tab*/
            TextView tabTextView = slidingTabLayout.getTitleView(j);
            // Both branches set the same 16sp size, so the selected tab differs only by its bold
            // typeface; a position outside 0..tabsCount-1 leaves every tab plain.
            if (position==j) {
                tabTextView.setTextSize(16);
                /*改变字体样式*/
                tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                tabTextView.setTextSize(16);
                /*改变字体样式*/
                tabTextView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

}
