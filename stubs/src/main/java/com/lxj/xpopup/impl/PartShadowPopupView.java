// Stand-in for XPopup 2.x (com.lxj.xpopup): a full-width panel that drops down from under its atView, shading only the part below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams lp, Rect anchor, ViewGroup decor) {
        // This always drops below atView; XPopup can open it upward, as with popupPosition Top.
        overlay.topMargin = anchor == null ? 0 : anchor.bottom;
        lp.width = -1;
        lp.gravity = Gravity.TOP;
    }
}
