/*
 * Shows a centered dialog with a message, a back button that only closes it, and a confirm button
 * that closes it and reports through a CallBackListener.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

public class ConfirmCenterPopup extends CenterPopupView {


    /**
     * Copied into the text view once, in onCreate.
     */
    private String mContent;
    private CallBackListener mCallBackListener;


    public ConfirmCenterPopup(Context context, String content) {
        super(context);
        mContent = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.content);
        content.setText(mContent);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing at all, not even closing the
                // dialog; with one, the dialog closes before success runs.
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
    }

    public void setCallBackListener(CallBackListener listener) {
        this.mCallBackListener = listener;
    }
}
