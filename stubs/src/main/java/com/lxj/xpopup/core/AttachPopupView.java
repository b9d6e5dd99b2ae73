// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup below its atView (above it when popupPosition is Top), from the
// atView's left edge, or up to its right edge when the atView is on the right half of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams lp, Rect anchor, ViewGroup decor) {
        if (anchor == null) anchor = new Rect();
        // Only Top puts the popup above; XPopup also moves it above by itself when too little room
        // is left below.
        boolean top = popupInfo.popupPosition == PopupPosition.Top;
        boolean left = anchor.centerX() < decor.getWidth() / 2;
        lp.gravity = (top ? Gravity.BOTTOM : Gravity.TOP) | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : left ? Gravity.START : Gravity.END);
        lp.leftMargin = popupInfo.isCenterHorizontal || !left ? 0 : anchor.left;
        lp.rightMargin = popupInfo.isCenterHorizontal || left ? 0 : decor.getWidth() - anchor.right;
        if (top) lp.bottomMargin = decor.getHeight() - anchor.top + popupInfo.offsetY;
        else lp.topMargin = anchor.bottom + popupInfo.offsetY;
    }
}
