// Stand-in for PanelSwitchHelper (com.effective.android.panel): one panel; the n-th PanelView of the layout belongs to the n-th PanelHeightMeasurer's trigger view.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements IPanelView {
    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
