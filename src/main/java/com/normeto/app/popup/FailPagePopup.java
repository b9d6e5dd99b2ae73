/*
 * Shows a centred dialog with scrollable text and one confirm view; tapping the confirm view calls
 * the optional CallBackListener's success and then dismisses.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

public class FailPagePopup extends CenterPopupView {

    /**
     * Text given at construction and set into the content view in onCreate.
     */
    private String mContent;
    private CallBackListener mCallBackListener;

    public FailPagePopup(Context context, String content) {
        super(context);
        this.mContent = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_fail_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView contentTv = findViewById(R.id.content);
        contentTv.setText(mContent);
        // Lets long content scroll inside the text view.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        View confirmTv = findViewById(R.id.tv_create);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBackListener != null) {
                    // The callback runs before dismiss, and dismiss happens even without a
                    // listener.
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
