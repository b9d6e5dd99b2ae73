/*
 * A center dialog with two actions, wired in onCreate from popup_update_center. Both listeners are
 * optional and may be set before or after the popup is shown, because the click handlers read the
 * fields only when tapped.
 */
package com.normeto.app.popup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.normeto.app.R;

/**
 * Offers the new app version: "update" hands over to the listener, which downloads and installs
 * it; "close" goes to the dismiss listener when one is set (a forced update closes the screen),
 * otherwise it just closes the popup.
 */
public class UpdateCenterPopup extends CenterPopupView {

    private UpdateCallBackListener mCallBackListener;
    private OnClickDismiss mOnClickDismiss;

    public UpdateCenterPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_update_center;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_update).setOnClickListener(v -> {
            // Closes the popup before calling back, so the listener starts its work with the
            // dialog already gone.
            dismiss();
            if (mCallBackListener != null) {
                mCallBackListener.toCallBackListener();
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            // A set dismiss listener replaces the default close entirely; the popup stays on
            // screen unless the listener closes it.
            if (mOnClickDismiss != null) {
                mOnClickDismiss.dismiss();
            } else {
                dismiss();
            }
        });
    }

    public void setCallBackListener(UpdateCallBackListener listener) {
        mCallBackListener = listener;
    }

    public void setOnClickDismiss(OnClickDismiss onClickDismiss) {
        mOnClickDismiss = onClickDismiss;
    }

    public interface UpdateCallBackListener {
        void toCallBackListener();
    }

    public interface OnClickDismiss {
        void dismiss();
    }
}
