// Stand-in for PanelSwitchHelper (com.effective.android.panel): holds the PanelViews under the content.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {
    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
