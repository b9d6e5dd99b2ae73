/*
 * Centred confirm dialog. The message and the confirm-button label come from the constructor and
 * are applied once in onCreate. Cancel dismisses; confirm dismisses and then calls the
 * CallBackListener's success() if one is set. The listener is read at click time, so it can be set
 * before or after creation.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

public class OpenTranCenterPopup extends CenterPopupView {

    private CallBackListener mCallBackListener;
    private TextView mContent;

    /**
     * Public, but read only in onCreate, so later changes do not reach views already shown.
     */
    public String content, btnText ;

    public OpenTranCenterPopup(Context context,String con,String btn) {
        super(context);
        this.btnText = btn;
        this.content = con;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContent = findViewById(R.id.tv_content);
        mContent.setText(content);

        // The same confirm view gets its label here and its click handler further down.
        TextView tv = findViewById(R.id.confirm);
        tv.setText(btnText);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before success(), so the listener runs with the dialog already
                // closing.
                dismiss();
                if (mCallBackListener != null) {
                    mCallBackListener.success();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.opentran_center_popup;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }
}
