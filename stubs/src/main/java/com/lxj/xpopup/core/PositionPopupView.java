// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup offsetY down from the top, at the left edge or centred across when isCenterHorizontal.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams lp, Rect anchor, ViewGroup decor) {
        lp.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        lp.topMargin = popupInfo.offsetY;
    }
}
