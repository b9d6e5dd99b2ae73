// Stand-in for PanelSwitchHelper (com.effective.android.panel): the vertical layout of content and panels that the helper switches.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {
    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
