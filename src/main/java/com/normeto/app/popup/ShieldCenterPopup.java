/*
 * Centred confirmation dialog that shows a message supplied by the caller with cancel and submit
 * buttons. Cancel closes it; submit calls the optional success callback and does not dismiss, so
 * the popup stays open unless something else closes it.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 设置屏蔽弹框
 */

public class ShieldCenterPopup extends CenterPopupView implements View.OnClickListener {

    private String mContent;
    private CallBackListener callBackListener;

    public ShieldCenterPopup(Context context, String content) {
        super(context);
        mContent = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_shield;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.submit) {
            // Without a callback set, tapping submit has no effect.
            if (callBackListener != null) {
                callBackListener.success();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.content);
        content.setText(mContent);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
