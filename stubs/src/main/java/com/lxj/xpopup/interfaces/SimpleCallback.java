// Stand-in for XPopup 2.x (com.lxj.xpopup): XPopupCallback with empty bodies.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override public void beforeShow(BasePopupView popupView) { }

    @Override public void onShow(BasePopupView popupView) { }

    @Override public void onDismiss(BasePopupView popupView) { }
}
