/*
 * Centred dialog that shows a message supplied by the caller and, when its tv_create view is
 * tapped, fires the optional success callback and then closes. tv_create is the only view given a
 * click handler here.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

public class SendCountryPopup extends CenterPopupView {

    private CallBackListener mCallBackListener;
    private String mContent;

    public SendCountryPopup(Context context, String content) {
        super(context);
        mContent = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_send_country;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView content = findViewById(R.id.content);
        content.setText(mContent);
        findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the popup is still showing while the caller
                // handles it; without a callback the tap only closes it.
                if (mCallBackListener != null) {
                    mCallBackListener.success();
                }
                dismiss();
            }
        });
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        mCallBackListener = callBackListener;
    }
}
