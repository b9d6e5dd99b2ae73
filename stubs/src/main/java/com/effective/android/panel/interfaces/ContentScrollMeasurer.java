// Stand-in for PanelSwitchHelper (com.effective.android.panel): how far a view of the content scrolls when a panel opens.
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
