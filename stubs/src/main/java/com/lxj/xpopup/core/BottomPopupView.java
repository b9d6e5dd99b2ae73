// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup along the bottom edge, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike XPopup with enableDrag, this one cannot be dragged down to close.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams lp, Rect anchor, ViewGroup decor) {
        lp.width = -1;
        lp.gravity = Gravity.BOTTOM;
    }
}
