// Stand-in for XPopup 2.x (com.lxj.xpopup): the settings one popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean hasStatusBarShadow = false;
    public Boolean enableDrag = true;
    public View atView;
    public int maxWidth, maxHeight, popupWidth, offsetY;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
    public boolean isCenterHorizontal, isDarkTheme, isClickThrough, isDestroyOnDismiss, isViewMode;
}
