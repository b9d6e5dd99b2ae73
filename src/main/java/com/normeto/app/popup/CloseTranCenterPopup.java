/*
 * Shows a centered dialog with a message and two buttons: cancel only closes it, and confirm
 * closes it and then runs the optional CallBackListener.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

public class CloseTranCenterPopup extends CenterPopupView {
    private TextView mContent;
    /**
     * Copied into the text view once in onCreate; changing it after the dialog is built leaves the
     * shown text unchanged.
     */
    public String content;
    private CallBackListener mCallBackListener;

    public CloseTranCenterPopup(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.closetran_center_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContent = findViewById(R.id.tv_content);
        mContent.setText(content);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, and still dismisses when no listener is set.
                dismiss();
                if (mCallBackListener != null) {
                    mCallBackListener.success();
                }
            }
        });
    }

    public void setCallBackListener(CallBackListener listener) {
        this.mCallBackListener = listener;
    }
}
