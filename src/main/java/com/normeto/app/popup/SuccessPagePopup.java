/*
 * Shows a centered confirm or success message with two actions: tv_create dismisses and then calls
 * the registered CallBackListener's success(), while tv_back only dismisses.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * ClassName: SuccessPagePopup
 * Description: 确定提交页面/成功页面
 */
public class SuccessPagePopup extends CenterPopupView {

    /**
     * Text passed to the constructor and shown in the content view when onCreate runs.
     */
    private String mContent;
    /**
     * 继续创建简历回调
     */
    private CallBackListener mCallBackListener;

    public void setCallBackListener(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }

    public SuccessPagePopup(Context context, String content) {
        super(context);
        mContent = content;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.content);
        tvContent.setText(mContent);
        findViewById(R.id.tv_create).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping tv_create does nothing, not even dismiss, so
                // setCallBackListener must be called before that button has any effect.
                if (mCallBackListener != null) {
                    // Dismissal is started before success(), so the callback runs while the popup
                    // is already closing.
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_resume_confirm;
    }
}
