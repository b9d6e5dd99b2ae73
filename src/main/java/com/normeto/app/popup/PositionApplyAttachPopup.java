/*
 * Popup attached to an anchor view, built from the snackbar_custom layout, with two controls. The
 * start control dismisses and then calls the CallBackListener given to the constructor, if it is
 * not null; close only dismisses.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.AttachPopupView;

public class PositionApplyAttachPopup extends AttachPopupView {
    /**
     * Fixed at construction; there is no setter, so pass null to have start just dismiss.
     */
    private CallBackListener mCallBackListener;

    public PositionApplyAttachPopup(Context context, CallBackListener callBackListener) {
        super(context);
        mCallBackListener = callBackListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so success() runs with the popup already closing.
                dismiss();
                if (mCallBackListener != null) {
                    mCallBackListener.success();
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.snackbar_custom;
    }
}
