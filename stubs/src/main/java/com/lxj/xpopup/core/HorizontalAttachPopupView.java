// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup beside its atView, on the right (on the left when popupPosition is Left).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams lp, Rect anchor, ViewGroup decor) {
        if (anchor == null) anchor = new Rect();
        boolean left = popupInfo.popupPosition == PopupPosition.Left;
        lp.gravity = Gravity.TOP | (left ? Gravity.END : Gravity.START);
        lp.topMargin = anchor.top + popupInfo.offsetY;
        if (left) lp.rightMargin = decor.getWidth() - anchor.left;
        else lp.leftMargin = anchor.right;
    }
}
