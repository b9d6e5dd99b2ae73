/*
 * A bottom sheet with three rows: the camera and album rows report 0 or 1 to the listener, and
 * cancel only closes the sheet. A choice does not dismiss the sheet, so the listener decides when
 * to close it.
 */
package com.normeto.app.popup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.normeto.app.R;
import com.normeto.app.listener.OnSelectMonthListener;

/**
 * Bottom sheet to take a photo (0) or pick one from the album (1); the listener gets the choice.
 */
public class SelectCameraPopup extends BottomPopupView {

    private OnSelectMonthListener mSelectMonthListener;

    public SelectCameraPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_camera;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.select_camera).setOnClickListener(v -> select(0));
        findViewById(R.id.select_album).setOnClickListener(v -> select(1));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Does nothing when no listener is set, so taps made before setSelectMonthListener are lost.
     */
    private void select(int type) {
        if (mSelectMonthListener != null) {
            mSelectMonthListener.onSelect(type);
        }
    }

    public void setSelectMonthListener(OnSelectMonthListener listener) {
        mSelectMonthListener = listener;
    }
}
