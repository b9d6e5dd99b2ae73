/*
 * Centred confirm dialog showing a message from the caller. setCallBackListener supplies both the
 * text and the listener, and it has to run before creation, because onCreate copies content into
 * the TextView only once. Confirm dismisses and then calls success(); cancel only dismisses.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

public class NormalCenterPopup extends CenterPopupView {

    private CallBackListener mCallBackListener;
    private TextView mContent;

    /**
     * Public, but read only in onCreate; changing it afterwards does not update the view.
     */
    public String content;

    public NormalCenterPopup(Context context) {
        super(context);
    }

    public void setCallBackListener(String content, CallBackListener callBackListener){
        this.mCallBackListener = callBackListener;
        this.content = content;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContent = findViewById(R.id.tv_content);
        // A null content shows as empty text.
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
                // Dismissal comes first, so success() runs with the dialog already closing; with
                // no listener set, confirm acts like cancel.
                dismiss();
                if (mCallBackListener != null) {
                    mCallBackListener.success();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.normal_center_popup;
    }
}
