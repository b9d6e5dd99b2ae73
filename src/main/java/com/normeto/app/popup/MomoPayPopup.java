/*
 * Centred popup that asks for one line of text and hands it on when confirmed. Cancel just
 * dismisses. Confirm shows a short toast and stays open while the field is empty; otherwise it
 * dismisses and passes the text to the DataBackListener, if one is set.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.listener.DataBackListener;
import com.lxj.xpopup.core.CenterPopupView;

public class MomoPayPopup extends CenterPopupView {

    private DataBackListener mCallBackListener;
    private Context mContext;

    public MomoPayPopup(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Read only when confirm is tapped, so it may be set after the popup has been built.
     */
    public void setCallBackListener(DataBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both click handlers capture this field, which is effectively final so the anonymous
        // listener can read it.
        EditText content = findViewById(R.id.content);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String momoTxt = content.getText().toString();
                // TextUtils.isEmpty catches only null or zero-length text; input of just spaces,
                // such as "  ", passes and is delivered unchanged.
                if (TextUtils.isEmpty(momoTxt)) {
                    ToastUtils.showShort(mContext.getString(R.string.write));
                    return;
                }
                // The popup is dismissed before the callback, so the listener runs with the popup
                // already closing.
                dismiss();
                if (mCallBackListener != null) {
                    mCallBackListener.success(momoTxt);
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_momopay;
    }

    public interface OnClickDismiss {
        void dismiss();
    }
}
