// Stand-in for XPopup 2.x (com.lxj.xpopup): the builder that sets a popup's PopupInfo and makes the list popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }

        public Builder dismissOnTouchOutside(boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }

        public Builder autoDismiss(boolean value) { popupInfo.autoDismiss = value; return this; }

        public Builder hasShadowBg(boolean value) { popupInfo.hasShadowBg = value; return this; }

        public Builder hasStatusBarShadow(boolean value) { popupInfo.hasStatusBarShadow = value; return this; }

        public Builder enableDrag(boolean value) { popupInfo.enableDrag = value; return this; }

        public Builder atView(View view) { popupInfo.atView = view; return this; }

        public Builder maxWidth(int value) { popupInfo.maxWidth = value; return this; }

        public Builder maxHeight(int value) { popupInfo.maxHeight = value; return this; }

        public Builder popupWidth(int value) { popupInfo.popupWidth = value; return this; }

        public Builder offsetY(int value) { popupInfo.offsetY = value; return this; }

        public Builder popupPosition(PopupPosition value) { popupInfo.popupPosition = value; return this; }

        public Builder isCenterHorizontal(boolean value) { popupInfo.isCenterHorizontal = value; return this; }

        public Builder isDarkTheme(boolean value) { popupInfo.isDarkTheme = value; return this; }

        public Builder isClickThrough(boolean value) { popupInfo.isClickThrough = value; return this; }

        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }

        public Builder isViewMode(boolean value) { popupInfo.isViewMode = value; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return asBottomList(title, data, null, -1, listener);
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener listener) {
            return list(new BottomListPopupView(context), title, data, iconIds, checkedPosition, listener);
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCenterList(title, data, null, -1, listener);
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener listener) {
            return list(new CenterListPopupView(context), title, data, iconIds, checkedPosition, listener);
        }

        /**
         * One helper serves both list builders only because CenterListPopupView extends
         * BottomListPopupView in these stubs; in XPopup it extends CenterPopupView, so there a
         * CenterListPopupView cannot be passed where a BottomListPopupView is expected.
         */
        private <T extends BottomListPopupView> T list(T view, CharSequence title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener listener) {
            view.setStringData(title, data, iconIds).setCheckedPosition(checkedPosition).setOnSelectListener(listener);
            asCustom(view);
            return view;
        }
    }
}
