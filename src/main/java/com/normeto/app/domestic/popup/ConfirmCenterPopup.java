/*
 * Centred confirm popup. The text passed to the constructor fills the content view and the back
 * button only closes the popup. The create button closes it and reports success to a listener set
 * with setCallBackListener.
 */
package com.normeto.app.domestic.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 确认弹窗
 */
public class ConfirmCenterPopup extends CenterPopupView {

    private String mContent;
    private CallBackListener mCallBackListener;

    public ConfirmCenterPopup(Context context, String content) {
        super(context);
        this.mContent = content;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.content);
        content.setText(mContent);

        findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_create).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping create does nothing and the popup stays open. With
                // a listener set, the popup is dismissed first and success() runs afterwards.
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_confirm;
    }

    /**
     * The click handler reads this field when the button is tapped, so it can be set at any time
     * before that.
     */
    public void setCallBackListener(CallBackListener callBackListener) {
        mCallBackListener = callBackListener;
    }

}
