/*
 * Bottom sheet with save and cancel actions. Save reports through the callback given to
 * setCallBackListener, and cancel just closes the sheet.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.BottomPopupView;

public class SaveToAlbumPopup extends BottomPopupView {

    private CallBackListener mCallBackListener;

    public SaveToAlbumPopup(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, save does nothing and the sheet stays open. With one, the
                // sheet is dismissed before success runs.
                if(mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_savealbum;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }
}
