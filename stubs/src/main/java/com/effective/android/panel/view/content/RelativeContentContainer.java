// Stand-in for PanelSwitchHelper (com.effective.android.panel): the content above the panels, holding the input and the trigger views.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeContentContainer extends RelativeLayout {
    public RelativeContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
