// Stand-in for XPopup 2.x (com.lxj.xpopup): the titled list of strings in the middle of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterListPopupView extends BottomListPopupView {
    public CenterListPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams lp, Rect anchor, ViewGroup decor) {
        lp.width = (int) (decor.getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.gravity = Gravity.CENTER;
    }
}
